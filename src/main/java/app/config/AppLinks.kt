/*
 * The const companion value is a compile-time constant, seen from Java as a static field of
 * AppLinks.
 */
package app.config

/**
 * Links to the app's pages.
 */
class AppLinks {
    companion object {
        /** The store page of an app is this prefix followed by its package name. */
        const val storeLinkPrefix = "https://play.google.com/store/apps/details?id="
    }
}
