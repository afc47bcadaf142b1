package ixvelio.app.remove

import api.ApiRepository
import app.ads.ImageStorage
import app.editor.actions.EditPhotoViewModel
import app.imagepopup.ImagePickerService
import org.koin.dsl.module

/** The app's own Koin definitions (the Context comes from app.di.AppModule). */
val appDefinitions = module {
    single { ImageStorage() }
    single { ApiRepository.create(get()) }
    // factory gives each injection a new instance; the single entries are shared app-wide.
    factory { ImagePickerService(get(), get()) }
    factory { EditPhotoViewModel(get(), get(), get()) }
}
