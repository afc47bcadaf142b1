/*
 * Opens the home screen and finishes at once, so Back from home does not return here; the splash
 * sets no layout of its own.
 */
package ixvelio.app.remove.screen.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ixvelio.app.remove.screen.home.HomeActivity

/** The launcher: opens the home screen and closes. */
class SplashScreenActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }
}
