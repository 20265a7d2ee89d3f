/*
 * Builds a reduxkotlin store whose reducer skips actions that are not of type Action, puts a typed
 * view over it, and wraps that view in a MainThreadStore. An optional enhancer is first adapted
 * with onMainThread so that the stores it creates are wrapped too. The JvmName annotation fixes
 * the Java class name for these top-level functions.
 */
@file:JvmName("MainThreadStoreKt")

package ch.norvirix.dreimultiplatform.reduxkotlin

import org.reduxkotlin.TypedStore
import org.reduxkotlin.createStore

inline fun <State, reified Action : Any> createMainThreadStore(
    noinline reducer: (State, Action) -> State,
    preloadedState : State,
    noinline enhancer : ( ( (( (State, Any) ->  State), State , Any?) -> TypedStore<State, Any> )
        -> (( (State, Any) ->  State), State , Any?) -> TypedStore<State, Any> )? = null
): TypedStore<State, Action> {

    val mainThreadEnhancer = enhancer?.onMainThread()
    // The reified Action makes the is-check work at runtime: an action of any other type returns
    // the state unchanged.
    val typedStore : TypedStore<State,Any>  = createStore({  state, action -> if (action is Action) reducer (state, action)  else state },  preloadedState,  mainThreadEnhancer)
    // Typed view of the store: reducers only receive actions of type Action.
    return MainThreadStore(object : TypedStore<State, Action> {
        override val store = typedStore
        override val getState: () -> State = typedStore.getState
        override var dispatch: (Action) -> Any = typedStore.dispatch
        override val subscribe: (() -> Unit) -> (() -> Unit) = typedStore.subscribe
        // A replacement reducer gets the same type filter, so it also never sees foreign actions.
        override val replaceReducer: ((State, Action) -> State) -> Unit = { newReducer ->
            typedStore.replaceReducer { state, action -> if (action is Action) newReducer(state, action) else state }
        }
    })
}


// Wraps every store created through this enhancer in a MainThreadStore.
fun <State> ( ( (( (State, Any) ->  State), State , Any?) -> TypedStore<State, Any> ) -> (( (State, Any) ->  State), State , Any?) -> TypedStore<State, Any> ).onMainThread(): ( (( (State, Any) ->  State), State , Any?) -> TypedStore<State, Any> ) -> (( (State, Any) ->  State), State , Any?) -> TypedStore<State, Any> {
    // Hands this enhancer a creator that wraps the store built by storeCreator.
    return { storeCreator ->
        this.invoke { reducer: ((State, Any) -> State), preloadedState: State, enhancer: Any? -> MainThreadStore(storeCreator(reducer, preloadedState, enhancer)) } }
}
