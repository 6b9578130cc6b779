/*
 * Carries the three string fields shared by server replies, errorcode, message and success, and
 * moves them between Android components as a Parcelable. writeToParcel flattens them after a
 * marker int, and the nested creator builds a new instance by reading them back in the same order.
 * The fields are public and also reachable through getters and setters, so both routes see the
 * same state.
 */
package com.raltevik.epicon.data.model.base;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class BaseResponse implements Parcelable {
    public String errorcode;
    public String message;
    public String success;

    public BaseResponse() {

    }

    public static final Creator<BaseResponse> CREATOR = new BaseResponseCreator();

    /**
     * Returns the stored value as it is, or null when it was never set; the getters for message
     * and success work the same way.
     */
    public final String getErrorcode() {
        String errorcode = this.errorcode;
        return errorcode != null ? errorcode : null;
    }

    public final void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public final String getMessage() {
        String message = this.message;
        return message != null ? message : null;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final String getSuccess() {
        String success = this.success;
        return success != null ? success : null;
    }

    public final void setSuccess(String success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // Builds the text by reflection, so each declared field appears as name=value after the
        // class name.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int describeContents() {
        // Zero tells the parcel machinery that no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // One int marker goes into the parcel, then errorcode, message and success, and createFromParcel
        // must read them in the same order to stay in step.
        parcel.writeInt(1);
        parcel.writeString(errorcode);
        parcel.writeString(message);
        parcel.writeString(success);
    }

    public static final class BaseResponseCreator implements Parcelable.Creator<BaseResponse> {
        @Override
        public final BaseResponse createFromParcel(Parcel parcel) {
            // The marker int is read and thrown away without checking its value; skipping this
            // read would shift every string by one slot.
            parcel.readInt();
            BaseResponse response = new BaseResponse();
            response.errorcode = parcel.readString();
            response.message = parcel.readString();
            response.success = parcel.readString();
            return response;
        }

        @Override
        public final BaseResponse[] newArray(int size) {
            return new BaseResponse[size];
        }
    }
}
