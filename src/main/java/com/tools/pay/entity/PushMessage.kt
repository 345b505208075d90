/*
 * Holds one pushed notice as Gson maps it from the JSON fields id, title, msg, msgType, noticeTime
 * and isRead, and lets it pass between Android components as a Parcelable or through Java
 * serialization. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so the two must always change together.
 */
package com.tools.pay.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PushMessage() : Parcelable, Serializable {
    @SerializedName("id")
    var messageId = ""
    @SerializedName("title")
    var title: String? = null
    @SerializedName("msg")
    var message: String? = null
    @SerializedName("msgType")
    var messageType: String? = null
    @SerializedName("noticeTime")
    var noticeTime: String? = null
    @SerializedName("isRead")
    var readFlag = 0
    constructor(parcel: Parcel) : this() {
        // A null string in the parcel becomes an empty id, so messageId stays non-null after
        // unparceling.
        messageId = parcel.readString() ?: ""
        title = parcel.readString()
        message = parcel.readString()
        messageType = parcel.readString()
        noticeTime = parcel.readString()
        readFlag = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(messageId)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(messageType)
        parcel.writeString(noticeTime)
        parcel.writeInt(readFlag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable machinery looks
         * up to rebuild instances.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PushMessage> {
            override fun createFromParcel(parcel: Parcel): PushMessage {
                return PushMessage(parcel)
            }

            override fun newArray(size: Int): Array<PushMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
