/*
 * Defines a binder interface for job scheduling calls that carry JobInfo and JobWorkItem, in the
 * generated AIDL shape. Stub dispatches incoming transactions to the implementer, and Proxy
 * marshals outgoing calls. NoOpJobCenter is an inert implementation with no binder behind it. When
 * the remote binder reports that it did not handle a transaction, Proxy serves the call from a
 * process-wide default implementation, set once through Stub.setDefaultImpl.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.solrolor.lib.bean.GetVerificationCodeResponse;

import java.util.List;

public interface IJobCenter extends IInterface {

	void cancel(int arg0) throws RemoteException;
	void cancelAll() throws RemoteException;
	List<JobInfo> getAllPendingJobs() throws RemoteException;
	android.app.job.JobInfo getPendingJob(int arg0) throws RemoteException;
	int enqueue(JobInfo arg0, JobWorkItem arg1) throws RemoteException;
	int schedule(JobInfo arg0) throws RemoteException;

	/**
	 * Accepts every call, does nothing and answers null, or 0 for the int methods.
	 */
	class NoOpJobCenter implements IJobCenter {

		@Override
		public IBinder asBinder() {
			return null;
		}

		@Override
		public void cancel(int jobId) {

		}

		@Override
		public void cancelAll() {

		}

		@Override
		public List<JobInfo> getAllPendingJobs() {
			return null;
		}

		@Override
		public JobInfo getPendingJob( int jobId) {
			return null;
		}

		@Override
		public int enqueue( JobInfo job,  JobWorkItem work) {
			return 0;
		}

		@Override
		public int schedule( JobInfo job) {
			return 0;
		}
	}

	abstract class Stub extends Binder implements IJobCenter {

		/**
		 * The numbers do not follow declaration order: schedule is 1, enqueue 5 and getPendingJob
		 * 6. They must match the numbering on the other side of the binder, not the order of
		 * methods here.
		 */
		static final int TRANSACTION_cancel = 2;
		static final int TRANSACTION_cancelAll = 3;
		static final int TRANSACTION_getAllPendingJobs = 4;
		static final int TRANSACTION_getPendingJob = 6;
		static final int TRANSACTION_enqueue = 5;
		static final int TRANSACTION_schedule = 1;

		private static final String DESCRIPTOR = "com.welnovia.lib.interfaces.IJobCenter";

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an IJobCenter interface,
		 * generating a proxy if needed.
		 */
		public static IJobCenter asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IJobCenter))) {
				return ((IJobCenter) iin);
			}
			return new Proxy(obj);
		}

		/**
		 * Only the first non-null implementation is taken. A second call throws
		 * IllegalStateException, and null returns false without changing anything.
		 */
		public static boolean setDefaultImpl(IJobCenter impl) {
			if (Proxy.sDefaultImpl != null) {
				throw new IllegalStateException(GetVerificationCodeResponse.decode(""));
			} else if (impl != null) {
				Proxy.sDefaultImpl = impl;
				return true;
			}
			return false;
		}

		public static IJobCenter getDefaultImpl() {
			return Proxy.sDefaultImpl;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			// Unknown codes leave the switch and fall through to Binder's own handling at the end.
			switch (code) {
				case INTERFACE_TRANSACTION: {
					reply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_cancel: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0;
					_arg0 = data.readInt();
					this.cancel(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_cancelAll: {
					data.enforceInterface(DESCRIPTOR);
					this.cancelAll();
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_getAllPendingJobs: {
					data.enforceInterface(DESCRIPTOR);
					List<JobInfo> _result = this.getAllPendingJobs();
					reply.writeNoException();
					reply.writeTypedList(_result);
					return true;
				}
				case TRANSACTION_getPendingJob: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0;
					_arg0 = data.readInt();
					android.app.job.JobInfo _result = this.getPendingJob(_arg0);
					reply.writeNoException();
					if ((_result != null)) {
						reply.writeInt(1);
						// The PARCELABLE_WRITE_RETURN_VALUE flag marks the JobInfo as a return
						// value while it is written.
						_result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					} else {
						reply.writeInt(0);
					}
					return true;
				}
				case TRANSACTION_enqueue: {
					data.enforceInterface(DESCRIPTOR);
					JobInfo _arg0;
					// A leading 0 means the caller passed null; otherwise the object follows, as
					// the Proxy wrote it.
					if ((0 != data.readInt())) {
						_arg0 = JobInfo.CREATOR.createFromParcel(data);
					} else {
						_arg0 = null;
					}
					JobWorkItem _arg1;
					if ((0 != data.readInt())) {
						_arg1 = JobWorkItem.CREATOR.createFromParcel(data);
					} else {
						_arg1 = null;
					}
					int _result = this.enqueue(_arg0, _arg1);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_schedule: {
					data.enforceInterface(DESCRIPTOR);
					JobInfo _arg0;
					if ((0 != data.readInt())) {
						_arg0 = JobInfo.CREATOR.createFromParcel(data);
					} else {
						_arg0 = null;
					}
					int _result = this.schedule(_arg0);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IJobCenter {

			/**
			 * Static, so all proxies in the process share it; only setDefaultImpl writes it.
			 */
			public static IJobCenter sDefaultImpl;
			private IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return this.remote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public void cancel(int jobId) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(jobId);
					// transact returns false when the remote side did not handle the code. Only
					// then, and only if a default is set, the call is served locally and the reply
					// is not read.
					boolean _status = this.remote.transact(TRANSACTION_cancel, data, reply, 0);
					if (!_status && Stub.getDefaultImpl() != null) {
						Stub.getDefaultImpl().cancel(jobId);
						return;
					}
					// On the normal path, readException rethrows any exception the remote side
					// recorded.
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void cancelAll() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					boolean _status = this.remote.transact(Stub.TRANSACTION_cancelAll, data, reply, 0);
					if (!_status && Stub.getDefaultImpl() != null) {
						Stub.getDefaultImpl().cancelAll();
						return;
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public List<JobInfo> getAllPendingJobs() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				List<JobInfo> _result;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					boolean _status = this.remote.transact(TRANSACTION_getAllPendingJobs, data, reply, 0);
					if (!_status && Stub.getDefaultImpl() != null) {
						// Takes the default's answer in place of a result from the reply.
						_result = Stub.getDefaultImpl().getAllPendingJobs();
					} else {
						reply.readException();
						_result = reply.createTypedArrayList(JobInfo.CREATOR);
					}
				} finally {
					reply.recycle();
					data.recycle();
				}
				// The result is fully read before finally recycles the reply, so it does not
				// depend on the parcel.
				return _result;
			}

			@Override
			public JobInfo getPendingJob(int jobId) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				android.app.job.JobInfo _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(jobId);
					boolean _status = this.remote.transact(TRANSACTION_getPendingJob, _data, _reply, 0);
					if (!_status && Stub.getDefaultImpl() != null) {
						_result = Stub.getDefaultImpl().getPendingJob(jobId);
					} else {
						_reply.readException();
						// 0 means the service had no job with that id, and null is returned.
						if ((0 != _reply.readInt())) {
							_result = android.app.job.JobInfo.CREATOR.createFromParcel(_reply);
						} else {
							_result = null;
						}
					}
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public int enqueue(JobInfo job, JobWorkItem work) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int _result;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// A null job goes out as a 0 flag with no payload, matching the stub's read.
					if ((job != null)) {
						data.writeInt(1);
						job.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					if ((work != null)) {
						data.writeInt(1);
						work.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					boolean _status = this.remote.transact(TRANSACTION_enqueue, data, reply, 0);
					if (!_status && Stub.getDefaultImpl() != null) {
						_result = Stub.getDefaultImpl().enqueue(job, work);
					} else {
						reply.readException();
						_result = reply.readInt();
					}
				} finally {
					reply.recycle();
					data.recycle();
				}
				return _result;
			}

			@Override
			public int schedule(JobInfo job) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int _result;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					if ((job != null)) {
						data.writeInt(1);
						job.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					boolean _status = this.remote.transact(TRANSACTION_schedule, data, reply, 0);
					if (!_status && Stub.getDefaultImpl() != null) {
						_result = Stub.getDefaultImpl().schedule(job);
					} else {
						reply.readException();
						_result = reply.readInt();
					}
				} finally {
					reply.recycle();
					data.recycle();
				}
				return _result;
			}
		}

	}

}
