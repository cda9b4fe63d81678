// Points the obfuscated name z4.d_2 at the real kotlin.coroutines.Continuation.
package z4

typealias d_2<T> = kotlin.coroutines.Continuation<T>
