// View binding of res/layout/activity_pb_login.xml, written by hand in the form that Android's view binding
// generates (this build has no Android Gradle plugin), with the fields that the code uses.
package app.elriro.earnreward.paybites.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import app.elriro.earnreward.paybites.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds the login layout, whose root is a ScrollView. It exposes five children found by id, plus
 * the root a second time as scrollView.
 */
public final class ActivityPbLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final EditText referCodeInput;

  /**
   * Same object as rootView and never looked up by id, so getRoot() and scrollView are
   * interchangeable.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Positional arguments: AppCompatButton is a TextView subclass, so loginButton placed in the
   * skipButton slot of bind's call would still compile.
   */
  private ActivityPbLoginBinding(@NonNull ScrollView rootView, @NonNull LinearLayout dotsLayout, @NonNull AppCompatButton loginButton, @NonNull EditText referCodeInput, @NonNull ScrollView scrollView, @NonNull TextView skipButton, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.dotsLayout = dotsLayout;
    this.loginButton = loginButton;
    this.referCodeInput = referCodeInput;
    this.scrollView = scrollView;
    this.skipButton = skipButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPbLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root has no container layout parameters until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPbLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the ScrollView root that bind casts. The manual addView below
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_pb_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPbLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Five lookups run in this order, and the break leaves id at the one that failed. So if both
    // dotsLayout and viewPager are missing, only dotsLayout is reported.
    missingId: {
      id = R.id.dotsLayout;
      LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.loginButton;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.referCodeInput;
      EditText referCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (referCodeInput == null) {
        break missingId;
      }

      id = R.id.skipButton;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root itself serves as scrollView, so there is no lookup and no missing-view path for
      // it. A root that is not a ScrollView throws ClassCastException here, before the constructor
      // runs.
      ScrollView scrollView = (ScrollView) rootView;

      return new ActivityPbLoginBinding((ScrollView) rootView, dotsLayout, loginButton, referCodeInput, scrollView, skipButton, viewPager);
    }
    // Turns the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
