/*
 * A one-argument function that receives a notification Bundle and sets key_from_unlock to true.
 * Its single INSTANCE is passed when the unlock notification is shown.
 */
package app.notify2;

import android.os.Bundle;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class UnlockExtrasInitializer extends Lambda implements Function1 {
    public static final UnlockExtrasInitializer INSTANCE = new UnlockExtrasInitializer();

    public UnlockExtrasInitializer() {
        // The 1 is the arity that Lambda records for this function.
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        Bundle bundle = (Bundle) p1;
        Intrinsics.checkNotNullParameter(bundle, "$this$show");
        bundle.putBoolean("key_from_unlock", true);
        return Unit.INSTANCE;
    }
}
