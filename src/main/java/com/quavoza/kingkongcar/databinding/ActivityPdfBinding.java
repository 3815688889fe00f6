/*
 * Declares the data-binding base for the activity_pdf layout, exposing the included toolbar
 * binding and the PDFView as fields that the concrete subclass fills. Every static factory funnels
 * into ViewDataBinding's inflateInternal or bind with R.layout.activity_pdf. They use
 * DataBindingUtil's default component unless one is passed to the deprecated overloads.
 */
package com.quavoza.kingkongcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.quavoza.common.databinding.LayoutCommonToolbarBinding;
import com.quavoza.kingkongcar.R;

public abstract class ActivityPdfBinding extends ViewDataBinding {
  @NonNull
  public final LayoutCommonToolbarBinding includeTitle;

  @NonNull
  public final PDFView pdfView;

  /**
   * _localFieldCount sets how many observed slots ViewDataBinding tracks; ActivityPdfBindingImpl
   * passes 1, for the included toolbar.
   */
  protected ActivityPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCommonToolbarBinding includeTitle, PDFView pdfView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.pdfView = pdfView;
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPdfBinding>inflateInternal(inflater, R.layout.activity_pdf, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPdfBinding>inflateInternal(inflater, R.layout.activity_pdf, null, false, component);
  }

  public static ActivityPdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPdfBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets data binding pick the implementation class for this layout; the result is
    // cast to the abstract type.
    return (ActivityPdfBinding)bind(component, view, R.layout.activity_pdf);
  }
}
