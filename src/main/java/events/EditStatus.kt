package events

/** What the editor's view model reports to the screen (collected by observeData). */
enum class EditStatus {
    /**
     * Each value is a bare signal and carries no data.
     */
    SavingImage, HideSavingImage, SaveDone, InternetError, APIError, DeleteObjectSuccess, ShowInterstitialAds,
    PickupDone, RedoDone, ResetDone, UndoDone, DetectedObject, NoObjectDetected, PickImage
}
