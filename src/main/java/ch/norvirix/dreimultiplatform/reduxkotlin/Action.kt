/*
 * Declares Action, an empty marker interface; the middlewares alongside accept any dispatched
 * value, not only Action.
 */
package ch.norvirix.dreimultiplatform.reduxkotlin

interface Action
