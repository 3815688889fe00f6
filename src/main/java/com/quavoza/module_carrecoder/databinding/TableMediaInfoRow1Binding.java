/*
 * Binds the table_media_info_row1 layout, a TableRow containing two TextViews with ids name and
 * value, to typed fields. Inflation never attaches during inflate, optionally adds the row to the
 * parent afterwards, and then goes through bind. bind looks the children up in a fixed order and
 * throws on the first one absent, so each row instance gets its own name and value views.
 */
package com.quavoza.module_carrecoder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavoza.module_carrecoder.R;

public final class TableMediaInfoRow1Binding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView value;

  private TableMediaInfoRow1Binding(@NonNull TableRow rootView, @NonNull TextView name,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.name = name;
    this.value = value;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static TableMediaInfoRow1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableMediaInfoRow1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the returned view is the TableRow itself, which bind
    // needs for its cast.
    View root = inflater.inflate(R.layout.table_media_info_row1, parent, false);
    if (attachToParent) {
      // Callers passing true must supply a parent, since this dereferences it despite the nullable
      // annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableMediaInfoRow1Binding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, reporting its id.
    int id;
    // id is updated before each lookup, so after a break it still holds the id that was not found;
    // with both absent, the error names name, the first one checked.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root must be a TableRow for this cast to succeed.
      return new TableMediaInfoRow1Binding((TableRow) rootView, name, value);
    }
    // getResourceName turns the numeric id into its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
