package api.internal;

/** @noinspection EmptyClass*/
public class CancelClickListener4 extends com.google.android.gms.common.api.c_2 {
}
