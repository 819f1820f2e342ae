package util

/** The helper that the graph hands the user repository. */
class UserRepositoryHelper
