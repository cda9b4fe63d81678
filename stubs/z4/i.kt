// Points the obfuscated name z4.i at the real kotlin.coroutines.CoroutineContext.
package z4

typealias i = kotlin.coroutines.CoroutineContext
