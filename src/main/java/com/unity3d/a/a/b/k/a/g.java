/*
 * Parcelable callback that records at most one response on the batch whose id it carries. The
 * parcel constructor reads target, responded flag and batch id in the order writeToParcel writes
 * them, so the two must change together. A response is queued on the batch's c list as status,
 * error and an argument array led by the target.
 */
package com.unity3d.a.a.b.k.a;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;

public class g implements Parcelable {
	public static final Creator CREATOR = new Creator() {
		@Override
		public final Object createFromParcel(Parcel parcel) {
			return new g(parcel);
		}

		@Override
		public final Object[] newArray(int size) {
			return new g[size];
		}
	};
	private String target;
	private boolean responded;
	private int batchId;

	public g(Parcel parcel) {
		this.target = parcel.readString();
		this.responded = parcel.readByte() != (byte) 0;
		this.batchId = parcel.readInt();
	}

	public g(String target, int batchId) {
		this.target = target;
		this.batchId = batchId;
	}

	// Queues a response on the owning batch; only the first call has an effect.
	private void respond(a status, Enum error, Object... params) {
		// The flag is set before the batch lookup, so a missing batch still uses up the single
		// response. Example from b: a(e.METHOD_NOT_FOUND, className, methodName, parameters)
		// queues arguments {target, className, methodName, parameters}.
		if (!this.responded && this.target != null && this.target.length() != 0) {
			this.responded = true;
			ArrayList arguments = new ArrayList();
			arguments.addAll(Arrays.asList(params));
			arguments.add(0, this.target);
			b batch = b.a(this.batchId);
			if (batch == null) {
				com.unity3d.a.a.b.g.a.d("Couldn't get batch with id: " + this.batchId);
				return;
			}
			Object[] argumentArray = arguments.toArray();
			if (batch.c == null) {
				batch.c = new ArrayList();
			}
			ArrayList response = new ArrayList();
			response.add(status);
			response.add(error);
			response.add(argumentArray);
			batch.c.add(response);
		}
	}

	public final void a(Enum error, Object... params) {
		respond(a.ERROR, error, params);
	}

	@Override
	public int describeContents() {
		return 45678;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.target);
		parcel.writeByte((byte) (this.responded ? 1 : 0));
		parcel.writeInt(this.batchId);
	}
}
