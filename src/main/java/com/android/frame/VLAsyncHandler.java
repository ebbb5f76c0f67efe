package com.android.frame;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Receives the outcome of an asynchronous call. The worker calls notifySuccess or notifyFailure
 * (or one of their other names) once; onResult then runs on the thread that schedulerType names
 * (see VLScheduler), where getResult, getRes, getErrorCode, getErrorMessage and getExtra read the
 * outcome. A handler created with a holder is dropped by cancelAll(holder), and its onResult does
 * not run after that.
 */
public class VLAsyncHandler<T> {

	public enum VLAsyncRes {
		VLAsyncResSuccess, VLAsyncResFailed, VLAsyncResError, VLAsyncResCanceled
	}

	private static final List<VLAsyncHandler<?>> pending = new ArrayList<VLAsyncHandler<?>>();

	private final Object holder;

	private final int schedulerType;

	private boolean finished;

	private volatile boolean cancelled;

	private VLAsyncRes res;

	private T result;

	private int errorCode;

	private String errorMessage;

	private Object detail;

	public VLAsyncHandler(Object holder, int schedulerType) {
		this.holder = holder;
		this.schedulerType = schedulerType;
		if (holder != null) {
			synchronized (pending) {
				pending.add(this);
			}
		}
	}

	/**
	 * The callback. Callers override it under one of several names; each default hands on to the
	 * next, so whichever one a subclass overrides runs: onResult, onComplete, onFinished, onHandled,
	 * handleResult, onPostExecute, onHandleMessage, handle, handler.
	 */
	protected void onResult(boolean success) {
		onComplete(success);
	}

	protected void onComplete(boolean success) {
		onFinished(success);
	}

	protected void onFinished(boolean success) {
		onHandled(success);
	}

	protected void onHandled(boolean success) {
		handleResult(success);
	}

	protected void handleResult(boolean success) {
		onPostExecute(success);
	}

	protected void onPostExecute(boolean success) {
		onHandleMessage(success);
	}

	protected void onHandleMessage(boolean success) {
		handle(success);
	}

	protected void handle(boolean success) {
		handler(success);
	}

	/**
	 * The older version's callback: by default hands the outcome to onFinished, with an Error
	 * carrying the message when it failed.
	 */
	protected void handler(boolean succeed) {
		onFinished(getResult(), succeed ? null : new Error(getErrorMessage()));
	}

	public void onFinished(T result, Error error) {
	}

	public void notifySuccess(T result) {
		finish(VLAsyncRes.VLAsyncResSuccess, result, 0, null, null);
	}

	public void notifySuccess() {
		notifySuccess(null);
	}

	public void notifyFailure(VLAsyncRes res, String message, int code) {
		finish(res, null, code, message, detail);
	}

	public void notifyFailure(VLAsyncRes res, String message) {
		notifyFailure(res, message, 0);
	}

	public void notifyFailure(VLAsyncRes res, int code, String message) {
		notifyFailure(res, message, code);
	}

	/**
	 * A failure with a server error code, its message and any further detail.
	 */
	public void notifyFailure(int code, String message, Object detail) {
		finish(VLAsyncRes.VLAsyncResError, null, code, message, detail);
	}

	public void notifyFailure(int code, int detail, String message) {
		notifyFailure(code, message, detail);
	}

	/**
	 * Keeps the raw answer of a failed request as the failure's detail.
	 */
	public void setRawResponse(String raw) {
		detail = raw;
	}

	// The other names callers deliver an outcome under.

	public void onSuccess(T result) {
		notifySuccess(result);
	}

	public void onSuccess() {
		notifySuccess();
	}

	public void handleSuccess(T result) {
		notifySuccess(result);
	}

	public void handleSuccess() {
		notifySuccess();
	}

	public void handlerSuccess(T result) {
		notifySuccess(result);
	}

	public void notifyResult(T result) {
		notifySuccess(result);
	}

	public void handleResult(T result) {
		notifySuccess(result);
	}

	public void completeSuccess(T result) {
		notifySuccess(result);
	}

	public void deliverSuccess(T result) {
		notifySuccess(result);
	}

	public void notifyDone() {
		notifySuccess();
	}

	public void notifySuccessWithoutResult() {
		notifySuccess();
	}

	public void handleResult(VLAsyncRes res, String message, int code) {
		notifyFailure(res, message, code);
	}

	public void notifyError(VLAsyncRes res, String message, int code) {
		notifyFailure(res, message, code);
	}

	public void notifyError(VLAsyncRes res, String message) {
		notifyFailure(res, message);
	}

	public void notifyResult(VLAsyncRes res, int code, String message) {
		notifyFailure(res, message, code);
	}

	public void notifyError(int code, String message, Object detail) {
		notifyFailure(code, message, detail);
	}

	public void notifyError(int code, Object detail, String message) {
		notifyFailure(code, message, detail);
	}

	public void completeFailure(int code, Object detail, String message) {
		notifyFailure(code, message, detail);
	}

	public void onFailure(int code, String message, Object detail) {
		notifyFailure(code, message, detail);
	}

	public void onError(int code, String message, Object detail) {
		notifyFailure(code, message, detail);
	}

	public void handleError(int code, String message, Object detail) {
		notifyFailure(code, message, detail);
	}

	public void handlerError(VLAsyncRes res, String message) {
		notifyFailure(res, message);
	}

	public void handlerError(int code, String message, Object detail) {
		notifyFailure(code, message, detail);
	}

	public void handleFailure(int code, String message, Object detail) {
		notifyFailure(code, message, detail);
	}

	public void deliverFailure(int code, String message, Object detail) {
		notifyFailure(code, message, detail);
	}

	public T getResult() {
		return result;
	}

	public VLAsyncRes getRes() {
		return res;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * The failure's detail: the raw answer or what a forwarding handler passed on.
	 */
	public Object getExtra() {
		return detail;
	}

	// The other names callers read the outcome under.

	public T getParam() {
		return getResult();
	}

	public T getData() {
		return getResult();
	}

	public T getItem() {
		return getResult();
	}

	public T getResultData() {
		return getResult();
	}

	public T getResponse() {
		return getResult();
	}

	/**
	 * The result as text, or null without one.
	 */
	public String getResultString() {
		return result == null ? null : result.toString();
	}

	public int getCode() {
		return getErrorCode();
	}

	public int getResultCode() {
		return getErrorCode();
	}

	public int getError() {
		return getErrorCode();
	}

	public int getType() {
		return getErrorCode();
	}

	public int getStatus() {
		return getErrorCode();
	}

	public int getErrorType() {
		return getErrorCode();
	}

	public int getStatusCode() {
		return getErrorCode();
	}

	public int getFailureCode() {
		return getErrorCode();
	}

	public int getResultType() {
		return getErrorCode();
	}

	public int getErrorData() {
		return getErrorCode();
	}

	public int getErrorInfo() {
		return getErrorCode();
	}

	public int getFailureDetail() {
		return getErrorCode();
	}

	public String getMessage() {
		return getErrorMessage();
	}

	public String getResultMessage() {
		return getErrorMessage();
	}

	public String getStr() {
		return getErrorMessage();
	}

	public String getFailureMessage() {
		return getErrorMessage();
	}

	public String getErrorDetail() {
		return getErrorMessage();
	}

	public Object getDetail() {
		return getExtra();
	}

	public Object getResultDetail() {
		return getExtra();
	}

	/**
	 * Drops every pending handler created with this holder; a null holder drops none.
	 */
	public static void cancelAll(Object holder) {
		if (holder == null) {
			return;
		}
		synchronized (pending) {
			Iterator<VLAsyncHandler<?>> iterator = pending.iterator();
			while (iterator.hasNext()) {
				VLAsyncHandler<?> handler = iterator.next();
				if (handler.holder == holder) {
					handler.cancelled = true;
					iterator.remove();
				}
			}
		}
	}

	private void finish(VLAsyncRes res, T result, int errorCode, String errorMessage, Object detail) {
		// Only the first outcome counts; a cancelled handler takes none.
		synchronized (pending) {
			if (finished || cancelled) {
				return;
			}
			finished = true;
			pending.remove(this);
		}
		this.res = res;
		this.result = result;
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.detail = detail;
		VLScheduler.instance.schedule(0, schedulerType, new VLBlock() {
			@Override
			protected void process(boolean blockCancelled) {
				if (!cancelled) {
					onResult(VLAsyncHandler.this.res == VLAsyncRes.VLAsyncResSuccess);
				}
			}
		});
	}
}
