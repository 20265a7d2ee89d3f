// Small working replacement for redux-kotlin (org.reduxkotlin), which no registry here serves:
// only the members that the library's reduxkotlin package calls, written from their use.
package org.reduxkotlin

typealias Reducer<State> = (State, Any) -> State
typealias StoreCreator<State> = (Reducer<State>, State, Any?) -> Store<State>
typealias StoreEnhancer<State> = (StoreCreator<State>) -> StoreCreator<State>
typealias Dispatcher = (Any) -> Any
typealias Middleware<State> = (store: Store<State>) -> (next: Dispatcher) -> (action: Any) -> Any

/** The untyped store: any value may be dispatched. */
typealias Store<State> = TypedStore<State, Any>

interface TypedStore<State, Action> {
    val store: Store<State>
    val getState: () -> State
    var dispatch: (Action) -> Any
    val replaceReducer: ((State, Action) -> State) -> Unit
    /** Returns the function that unsubscribes the subscriber. */
    val subscribe: (() -> Unit) -> (() -> Unit)
}

fun <State> middleware(dispatch: (store: Store<State>, next: Dispatcher, action: Any) -> Any): Middleware<State> =
    { store -> { next -> { action -> dispatch(store, next, action) } } }

/**
 * Keeps the state; dispatch runs the reducer, then calls each subscriber. An enhancer is given
 * the store creator to wrap and makes the store.
 */
@Suppress("UNCHECKED_CAST")
fun <State> createStore(reducer: Reducer<State>, preloadedState: State, enhancer: StoreEnhancer<State>?): Store<State> {
    if (enhancer != null) {
        return enhancer { r, s, e -> createStore(r, s, e as StoreEnhancer<State>?) }(reducer, preloadedState, null)
    }
    var currentReducer = reducer
    var currentState = preloadedState
    val subscribers = mutableListOf<() -> Unit>()
    // Unlike redux-kotlin, this store dispatches no init action to the reducer when it is made.
    return object : Store<State> {
        override val store: Store<State> get() = this
        override val getState: () -> State = { currentState }
        // Unlike redux-kotlin, this dispatch makes no reentrancy check, so a reducer that
        // dispatches is not rejected.
        override var dispatch: (Any) -> Any = { action ->
            currentState = currentReducer(currentState, action)
            subscribers.toList().forEach { it() }
            action
        }
        override val replaceReducer: (Reducer<State>) -> Unit = { currentReducer = it }
        override val subscribe: (() -> Unit) -> (() -> Unit) = { subscriber ->
            subscribers.add(subscriber)
            val unsubscribe: () -> Unit = { subscribers.remove(subscriber) }
            unsubscribe
        }
    }
}
