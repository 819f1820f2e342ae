package model

/**
 * The view state that a screen hands to its callbacks (app.ui.lambdas.UnitActionInvoker passes it on unchanged,
 * app.continuation.Continue carries it); its callers read none of its members.
 */
class ViewState
