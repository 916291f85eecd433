package com.renranex.roar.result

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * FlintPublicResult.userNameConfig ("default_user_info"): parts of a random nickname, one prefix
 * plus one suffix.
 */
class UserNameConfig : Serializable {
    @SerializedName("prefixs_names")
    var prefixsNames: List<String>? = null

    @SerializedName("suffixs_names")
    var suffixsNames: List<String>? = null
}
