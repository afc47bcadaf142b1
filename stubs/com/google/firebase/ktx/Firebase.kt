// Stand-in for com.google.firebase.ktx.Firebase (Firebase is not reachable here): the receiver of `analytics`.
package com.google.firebase.ktx

object Firebase
