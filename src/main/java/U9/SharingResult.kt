package U9

/** How a share to another app ended, as its callback reports it (ShareViewModel.sharingResult). */
enum class SharingResult {
    SHARED,
    CANCELLED,
    FAILED,
}
