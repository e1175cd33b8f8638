package com.alvarel.sdkone.offerwall.models.errors

/** A setting the offer wall cannot run without is missing. */
class MissingConfigException(message: String) : Exception(message)
