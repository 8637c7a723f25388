package com.tapsdk.payment.impl;

import android.app.Activity;
import android.os.Handler;

import com.tapsdk.payment.PurchaseCallback;
import com.tapsdk.payment.base.AbsAppPayTask;
import com.tapsdk.payment.entities.CreateOrderResult;

/**
 * Stand-in for the Alipay and WeChat Pay SDKs behind the pay tasks (billing services, not rebuilt
 * here): no money moves, and each payment answers unpaid (errorCode 1 with a message) on the main
 * looper, unless a test's own call to answerNext sets the next answer. cancel() drops a pending answer.
 */
public abstract class StandInPayTask extends AbsAppPayTask {

    private static Integer nextErrorCode;
    private static String nextErrorMessage;

    private final Handler handler;
    private final String payName;
    private Runnable pendingAnswer;

    protected StandInPayTask(Activity activity, String payName) {
        this.handler = new Handler(activity.getMainLooper());
        this.payName = payName;
    }

    public static void answerNext(int errorCode, String errorMessage) {
        nextErrorCode = errorCode;
        nextErrorMessage = errorMessage;
    }

    @Override
    public void startPay(CreateOrderResult createOrderResult, PurchaseCallback purchaseCallback) {
        final int errorCode = nextErrorCode == null ? 1 : nextErrorCode;
        final String errorMessage = nextErrorCode == null ? payName + "不可用" : nextErrorMessage;
        nextErrorCode = null;
        pendingAnswer = () -> {
            pendingAnswer = null;
            purchaseCallback.onPurchaseUpdated(errorCode, errorMessage);
        };
        handler.post(pendingAnswer);
    }

    @Override
    public void cancel() {
        if (pendingAnswer != null) {
            handler.removeCallbacks(pendingAnswer);
            pendingAnswer = null;
        }
    }
}
