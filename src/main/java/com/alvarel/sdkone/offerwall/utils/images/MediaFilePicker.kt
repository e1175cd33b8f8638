/*
 * Holds only a callback; null means nothing is waiting for picked files.
 */
package com.alvarel.sdkone.offerwall.utils.images

import android.net.Uri

/** Hands the media files a user picked to its callback [onFilesPicked]. */
class MediaFilePicker {
    var onFilesPicked: ((List<Uri>) -> Unit)? = null
}
