package app.binder

/** The remote interface that ServiceProxy calls over a binder and ServiceStub serves. */
interface RemoteService
