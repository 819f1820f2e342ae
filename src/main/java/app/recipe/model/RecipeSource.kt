package app.recipe.model

/** Where the pictures of a generation came from: the camera or the gallery's photo picker. */
enum class RecipeSource {
    FROM_CAMERA,
    FROM_GALLERY,
}
