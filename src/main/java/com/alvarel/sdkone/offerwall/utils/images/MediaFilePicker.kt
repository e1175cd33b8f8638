package com.alvarel.sdkone.offerwall.utils.images

import android.net.Uri

/** Hands the media files a user picked to its callback [d]. */
class MediaFilePicker {
    var d: ((List<Uri>) -> Unit)? = null
}
