// Stand-in for androidx.databinding.DataBindingComponent (databinding runtime, not served): the component handed through binding calls.
package androidx.databinding;

public interface DataBindingComponent {
}
