/*
 * Binds PdfActivity's toolbar title, action icon and PDF view from the inflated layout and routes
 * icon clicks to the no-argument onViewClicked. unbind clears these fields and the listener, and
 * only the first call succeeds.
 */
package com.lannerel.joinzs.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;
import com.github.barteksc.pdfviewer.PDFView;

public class PdfActivity_ViewBinding implements Unbinder {
  private PdfActivity target;

  /**
   * The iv_do view, kept so that unbind can detach the same click listener.
   */
  private View view;

  public PdfActivity_ViewBinding(final PdfActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_do, "field 'ivDo' and method 'onViewClicked'");
    target.ivDo = Utils.castView(view, R.id.iv_do, "field 'ivDo'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Like the other lookups, this throws if the layout has no pdfView id or the view has another
    // class, naming the field in the message.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
    PdfActivity target = this.target;
    // Clearing target before the fields makes a repeated call fail here rather than null the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.ivDo = null;
    target.pdfView = null;

    view.setOnClickListener(null);
    view = null;
  }
}
