package app.recipe.model

/** Where the camera's pictures lead (DispatchLambda3 opcode 20): the generation's preferences, its tags. */
typealias ComposableLambdaFactory = TagsRoute
