// View binding of res/layout/activity_pb_feed.xml, written by hand in the form that Android's view binding
// generates (this build has no Android Gradle plugin), with the fields that the code uses.
package app.elriro.earnreward.paybites.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.elriro.earnreward.paybites.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds direct references to the children of the feed layout so callers skip repeated findViewById
 * calls. Instances come only from bind, either directly or through inflate, and the private
 * constructor runs only after every child was found, which is why all twelve fields are marked
 * non-null.
 */
public final class ActivityPbFeedBinding implements ViewBinding {
  /**
   * The inflated root. bind casts the view it is given to LinearLayout, so a layout whose top
   * element is another type fails there with ClassCastException rather than with the missing-view
   * message.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatButton btnUpdateTicket;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText etQuery;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout layoutImagePicker;

  @NonNull
  public final LinearLayout layoutReply;

  @NonNull
  public final LinearLayout layoutTicket;

  @NonNull
  public final TextView tvImageLabel;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTransactionId;

  /**
   * Arguments are positional and several share a type, so the call at the end of bind must keep
   * this order. Swapping tvReply and tvTitle in that call would still compile and silently point
   * each field at the other view.
   */
  private ActivityPbFeedBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull AppCompatButton btnUpdateTicket, @NonNull AppCompatButton btnSubmit, @NonNull EditText etQuery, @NonNull ImageView ivImage, @NonNull LinearLayout layoutImagePicker, @NonNull LinearLayout layoutReply, @NonNull LinearLayout layoutTicket, @NonNull TextView tvImageLabel, @NonNull TextView tvReply, @NonNull TextView tvTitle, @NonNull TextView tvTransactionId) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.btnUpdateTicket = btnUpdateTicket;
    this.btnSubmit = btnSubmit;
    this.etQuery = etQuery;
    this.ivImage = ivImage;
    this.layoutImagePicker = layoutImagePicker;
    this.layoutReply = layoutReply;
    this.layoutTicket = layoutTicket;
    this.tvImageLabel = tvImageLabel;
    this.tvReply = tvReply;
    this.tvTitle = tvTitle;
    this.tvTransactionId = tvTransactionId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPbFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is left detached,
    // so the caller must add getRoot() to a window or view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPbFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's root instead of
    // parent, which bind needs. parent still supplies layout parameters, and attaching is done by
    // hand below, where a true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_pb_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPbFeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching and breaks out of this labeled block on null, so
    // after the block id names the first missing view in this order. For example, with btnSubmit
    // and btnUpdateTicket present but etQuery absent, the error names etQuery and the nine later
    // lookups never run.
    missingId: {
      id = R.id.btnSubmit;
      // findChildViewById searches the views below rootView and yields null when none carries the
      // id. The target type is inferred from the variable, so a view of another class under this
      // id throws ClassCastException here instead of taking the null path.
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnUpdateTicket;
      AppCompatButton btnUpdateTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateTicket == null) {
        break missingId;
      }

      id = R.id.etQuery;
      EditText etQuery = ViewBindings.findChildViewById(rootView, id);
      if (etQuery == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layoutImagePicker;
      LinearLayout layoutImagePicker = ViewBindings.findChildViewById(rootView, id);
      if (layoutImagePicker == null) {
        break missingId;
      }

      id = R.id.layoutReply;
      LinearLayout layoutReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutReply == null) {
        break missingId;
      }

      id = R.id.layoutTicket;
      LinearLayout layoutTicket = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicket == null) {
        break missingId;
      }

      id = R.id.tvImageLabel;
      TextView tvImageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvImageLabel == null) {
        break missingId;
      }

      id = R.id.tvReply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTransactionId;
      TextView tvTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionId == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view, so every argument is non-null here.
      return new ActivityPbFeedBinding((LinearLayout) rootView, ivBack, btnUpdateTicket, btnSubmit, etQuery, ivImage, layoutImagePicker, layoutReply, layoutTicket, tvImageLabel, tvReply, tvTitle, tvTransactionId);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable, for example a name ending in id/etQuery.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
