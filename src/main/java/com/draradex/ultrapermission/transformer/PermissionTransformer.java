/*
 * Builds an RxJava 1 transformer that lets the user recover from refused permissions through
 * dialogs before the permission stream fails. Each result is checked on the main thread, and a
 * refusal becomes one of two exceptions. retryWhen numbers these errors with a counter; up to the
 * retry limit, an ordinary refusal shows a rationale dialog and a permanent refusal shows a dialog
 * offering the app's settings screen. Confirming either dialog emits a value that resubscribes to
 * the upstream, so the upstream must request the permission again when resubscribed.
 */
package com.draradex.ultrapermission.transformer;

import android.content.Intent;

import com.draradex.rxwidget.RxDialog;
import com.draradex.ultrapermission.exception.PermissionRefuseException;
import com.draradex.ultrapermission.exception.PermissionRefusedNeverAskException;
import com.draradex.ultrapermission.util.CompatUtil;
import com.tbruyelle.rxpermissions.Permission;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

public class PermissionTransformer {
	/**
	 * Retry limit used by the shorter overload, and also used when a caller passes zero.
	 */
	private static final int DEFAULT_RETRY_MAX_COUNT = 1;

	/**
	 * Same as the full overload, with the retry limit fixed at DEFAULT_RETRY_MAX_COUNT.
	 */
	public static Observable.Transformer<Permission, Permission> retryTransformer(
			final RxFragmentActivity ctx,
			String reasontitle,
			String reasonmsg,
			String reasonPosStr,
			String reasonNagStr,
			String toSettingTitle,
			String toSettingMsg,
			String toSettingPosBtnStr,
			String toSettingNegaBtnStr,
			String appPackageName) {

		return retryTransformer(ctx, DEFAULT_RETRY_MAX_COUNT, reasontitle, reasonmsg, reasonPosStr, reasonNagStr, toSettingTitle, toSettingMsg, toSettingPosBtnStr, toSettingNegaBtnStr, appPackageName);
	}

	/**
	 * maxRetryCount caps how many refusals get a dialog. The reason strings label the rationale
	 * dialog, the toSetting strings label the settings dialog, and appPackageName selects whose
	 * settings screen opens.
	 */
	public static Observable.Transformer<Permission, Permission> retryTransformer(final RxFragmentActivity ctx,
	                                                                              final int maxRetryCount,
	                                                                              final String reasontitle,
	                                                                              final String reasonmsg,
	                                                                              final String reasonPosStr,
	                                                                              final String reasonNagStr,
	                                                                              final String toSettingTitle,
	                                                                              final String toSettingMsg,
	                                                                              final String toSettingPosBtnStr,
	                                                                              final String toSettingNegaBtnStr,
	                                                                              final String appPackageName) {
		return new Observable.Transformer<Permission, Permission>() {
			@Override
			public Observable<Permission> call(final Observable<Permission> observable) {
				// Results are handled on the Android main thread before being classified.
				return observable
						.observeOn(AndroidSchedulers.mainThread())
						.flatMap(new Func1<Permission, Observable<Permission>>() {
							@Override
							public Observable<Permission> call(Permission permission) {
								// A granted result passes through. Otherwise the rationale flag
								// picks which exception, and so which dialog, follows.
								return permission.granted ? /*自己判断是否该权限已经真的有了*/ Observable.just(permission)
										/*如果已经拒绝过，但没有说不再提示*/ : permission.shouldShowRequestPermissionRationale ? Observable.error(new PermissionRefuseException("refuse permmission"))
										/*已经选择拒绝且不在提示*/ : Observable.error(new PermissionRefusedNeverAskException("refuse permmission and never ask again"));
							}
						})
						.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
							@Override
							public Observable<?> call(final Observable<? extends Throwable> observable) {
								// Only zero is mapped to the default, so a limit of 0 behaves like
								// 1. Other values are used as given.
								final int m = maxRetryCount == 0 ? DEFAULT_RETRY_MAX_COUNT : maxRetryCount;

								/*创建一个新的被观察对象，有m个数字，加上一个，就有m+1个数字>m+1个异常*/
								Observable<Integer> rangeObservable = Observable.range(1, m + 1);

								// Pairing each error with the next number counts refusals. With m
								// = 1 the range is 1, 2: the first refusal gets a dialog, the
								// second maps to NONE, and no later error is paired because the
								// range is spent.
								return observable.zipWith(
										rangeObservable,
										new Func2<Throwable, Integer, RetryAction>() {
											@Override
											public RetryAction call(Throwable throwable, Integer count) {
												// Errors numbered above m, or of any
												// other type, get no dialog.
												return count > m ? RetryAction.NONE :
														throwable instanceof PermissionRefuseException ? RetryAction.ACTION_SHOW_PERMISSION_REASON :
																throwable instanceof PermissionRefusedNeverAskException ? RetryAction.ACTION_SHOW_SYS_SETTING :
																		RetryAction.NONE;
											}
										}).flatMap(new Func1<RetryAction, Observable<Boolean>>() {
									// The stream returned here drives retryWhen. An emitted value
									// resubscribes to the upstream, and an error ends the whole
									// stream with that error.
									@Override
									public Observable<Boolean> call(RetryAction action) {
										/*这个时候的action,是RetryAction.NONE,直接抛出异常，这样重试就不发生了，终止当前的permission的Observable*/
										return action == RetryAction.NONE ?
												/*这里选择直接抛出异常,不经过再次消费一个permission对象*/
												observable.flatMap(new Func1<Throwable, Observable<Boolean>>() {
													@Override
													public Observable<Boolean> call(Throwable throwable) {
														// NONE emits no value, so no retry is triggered. Any
														// later error on the error stream is rethrown
														// unchanged.
														return Observable.error(throwable);
													}
												})

                                                /*这个时候需要弹出窗口，提醒用户为什么要权限*/
												/*这个时候的action是RetrtAction.ACTION_SHOW_PERMISSION_REASON,
                                                表明需要提示一个原因才能再次请求该权限*/
												: action == RetryAction.ACTION_SHOW_PERMISSION_REASON ?
												RxDialog.showOKAndCancelDialog(ctx, reasontitle, reasonmsg, reasonPosStr, reasonNagStr)
														/*这里的返回值是一个boolean的对象，true则表明继续申请后面的。否则就异常.抛出异常便于终止继续申请，*/
														.flatMap(new Func1<Boolean, Observable<Boolean>>() {
															@Override
															public Observable<Boolean> call(Boolean ret) {
																// OK emits true, which triggers a resubscription
																// that asks for the permission again. Cancel ends
																// the stream with a new PermissionRefuseException.
																return ret ?
																		Observable.just(ret) :
																		Observable.error(new PermissionRefuseException("refuse permmission"));
															}
														})
														.subscribeOn(AndroidSchedulers.mainThread())
                                                        /*这个时候的action是RetryAction.ACTION_SHOW_SYS_SETTING*/
                                                        /*表明非正常流程，要求用户去手动开启权限*/
														: RxDialog.showOKAndCancelDialog(ctx, toSettingTitle, toSettingMsg, toSettingPosBtnStr, toSettingNegaBtnStr)
														.flatMap(new Func1<Boolean, Observable<Boolean>>() {
															@Override
															public Observable<Boolean> call(Boolean isOk) {
																// OK opens the system settings page for
																// appPackageName through RxActivityResult and waits
																// for the user to come back.
																Observable<Boolean> ret = isOk ?
																		/*这里的返回值是一个boolean的对象，true则表明继续申请后面的。否则就异常.抛出异常便于终止继续申请，*/
																		RxActivityResult
																				.on(ctx)
																				.startIntent(CompatUtil.openApplicationSettings(appPackageName))
																				.flatMap(new Func1<Result<RxFragmentActivity>, Observable<Boolean>>() {
																					// Whatever the settings screen returns, true is
																					// emitted. The upstream is therefore resubscribed
																					// and the real permission state is checked again,
																					// since the user may not have enabled it.
																					@Override
																					public Observable<Boolean> call(Result<RxFragmentActivity> activityResult) {
																						/*人为的处理下继续调用该方法的对象，相当于仍然需要继续判断真实权限，否者就重复*/
																						return Observable.just(true);
																					}
																				}) : observable.flatMap(new Func1<Throwable, Observable<Boolean>>() {
																	// Cancel gives no retry signal; as with NONE, later
																	// errors are passed on as errors.
																	@Override
																	public Observable<Boolean> call(Throwable throwable) {
																		return Observable.error(throwable);
																	}
																});

																return ret;
															}
														});
									}
								});
							}
						});
			}
		};
	}

	/**
	 * Outcome chosen for each numbered error. Both ACTION values show a dialog that can lead to a
	 * retry, and NONE shows no dialog.
	 */
	private enum RetryAction {
		//失败后弹成提示，引导权限获取后再申请后面的权限
		ACTION_SHOW_PERMISSION_REASON,
		//失败后不在继续引导申请后版的权限，而是请求用户手动到设置页开启
		ACTION_SHOW_SYS_SETTING,
		//不作处理
		NONE
	}
}
