/*
 * Holds a typed reference to the single ProgressBar of R.layout.activity_start, set once through
 * the constructor; inflate builds that layout with no parent and returns its binding for the
 * caller to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.safelight.unlimitedfast.R;

public abstract class ProgressBinding extends ViewDataBinding {
  public final ProgressBar progress;

  public ProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
  }

  public static ProgressBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_start, null, false, null);
  }
}
