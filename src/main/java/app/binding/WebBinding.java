/*
 * Holds typed references to the views of R.layout.activity_web: a back image, a title text, a top
 * view and a WebView. The subclass sets them once through the constructor. inflate builds the
 * layout with no parent and returns its binding for the caller to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.safelight.unlimitedfast.R;

public abstract class WebBinding extends ViewDataBinding {
  public final ImageView back;

  public final TextView title;

  public final View top;

  public final WebView web;

  public WebBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back,
      TextView title, View top, WebView web) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.title = title;
    this.top = top;
    this.web = web;
  }

  public static WebBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_web, null, false, null);
  }
}
