/*
 * Plain view-lookup binding for a contact editing layout, with no data-binding superclass. The
 * static bind method searches the given root for fifteen child views by id in a fixed order. Only
 * when every one is found does it build an instance exposing eleven of them as public final
 * fields. The first missing view aborts the search with an exception naming its resource.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kyleduo.switchbutton.SwitchButton;
import com.norrovan.VariedConstraintLayout;
import com.norrovan.VariedFrameLayout;
import com.norrovan.VariedTextView;
import com.obmetra.paradise.R;

import views.ViewFinder;

public final class ContactEditBinding{
  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final EditText contactIdInput;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final SwitchButton contactSwitch;

  @NonNull
  public final VariedTextView contactNumber;

  @NonNull
  public final LinearLayout deleteButton;

  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final VariedConstraintLayout imageRoot;

  @NonNull
  public final LinearLayout selectButton;

  @NonNull
  public final ConstraintLayout showLayout;

  /**
   * Argument order mirrors the lookup order in bind rather than the field order, so keep the two
   * in step when adding a view.
   */
  public ContactEditBinding(@NonNull final ImageView addIcon,
      @NonNull final TextView statusText, @NonNull final EditText contactIdInput,
      @NonNull final TextView contactName, @NonNull final VariedTextView contactNumber,
      @NonNull final LinearLayout deleteButton, @NonNull final ConstraintLayout editLayout,
      @NonNull final ImageView imageOne, @NonNull final VariedConstraintLayout imageRoot,
      @NonNull final LinearLayout selectButton, @NonNull final ConstraintLayout showLayout,
      @NonNull final SwitchButton contactSwitch) {
    this.addIcon = addIcon;
    this.contactIdInput = contactIdInput;
    this.contactName = contactName;
    this.contactNumber = contactNumber;
    this.deleteButton = deleteButton;
    this.editLayout = editLayout;
    this.imageOne = imageOne;
    this.imageRoot = imageRoot;
    this.selectButton = selectButton;
    this.showLayout = showLayout;
    this.contactSwitch = contactSwitch;
  }

  /**
   * Returns a binding only if every required id is found under rootView; otherwise it throws
   * instead of returning null, so callers never receive a partly filled binding.
   */
  @NonNull
  public static ContactEditBinding bind(@NonNull final View rootView) {
    // id always holds the id about to be looked up, so when a lookup returns null the exception at
    // the end names exactly that view; each assignment must stay ahead of its lookup.
    int id = R.id.addIcon;
    final ImageView addIcon = ViewFinder.findChildViewById(R.id.addIcon, rootView);
    // Each null check guards the next lookup, so the first missing view skips every later one and
    // control falls through to the throw.
    if(addIcon != null) {
      id = R.id.chatStatusName;
      final TextView statusText = ViewFinder.findChildViewById(R.id.chatStatusName, rootView);
      if(statusText != null) {
        id = R.id.contact_id;
        final EditText contactIdInput = ViewFinder.findChildViewById(R.id.contact_id, rootView);
        if(contactIdInput != null) {
          id = R.id.contact_name;
          final TextView contactName = ViewFinder.findChildViewById(R.id.contact_name, rootView);
          if(contactName != null) {
            id = R.id.contact_number;
            final VariedTextView contactNumber = ViewFinder.findChildViewById(R.id.contact_number, rootView);
            if(contactNumber != null) {
              id = R.id.delete;
              final LinearLayout deleteButton = ViewFinder.findChildViewById(R.id.delete, rootView);
              if(deleteButton != null) {
                id = R.id.edit;
                final ConstraintLayout editLayout = ViewFinder.findChildViewById(R.id.edit, rootView);
                if(editLayout != null) {
                  id = R.id.oneImage;
                  final ImageView imageOne = ViewFinder.findChildViewById(R.id.oneImage, rootView);
                  if(imageOne != null) {
                    id = R.id.oneImageRoot;
                    final VariedConstraintLayout imageRoot = ViewFinder.findChildViewById(R.id.oneImageRoot, rootView);
                    if(imageRoot != null) {
                      id = R.id.selectButton;
                      final LinearLayout selectButton = ViewFinder.findChildViewById(R.id.selectButton, rootView);
                      if(selectButton != null) {
                        id = R.id.show;
                        final ConstraintLayout showLayout = ViewFinder.findChildViewById(R.id.show, rootView);
                        if(showLayout != null) {
                          id = R.id.switch_contact;
                          final SwitchButton contactSwitch = ViewFinder.findChildViewById(R.id.switch_contact, rootView);
                          if(contactSwitch != null) {
                            // The remaining three lookups are required too: if any returns null,
                            // bind throws even though all twelve constructor arguments were found.
                            id = R.id.textView64;
                            final TextView textView64 = ViewFinder.findChildViewById(R.id.textView64, rootView);
                            if(textView64 != null) {
                              id = R.id.textView65;
                              final TextView textView65 = ViewFinder.findChildViewById(R.id.textView65, rootView);
                              if(textView65 != null) {
                                id = R.id.variedFrameLayout2;
                                final VariedFrameLayout variedFrameLayout2 = ViewFinder.findChildViewById(R.id.variedFrameLayout2, rootView);
                                if(variedFrameLayout2 != null) {
                                  // the root view must be a FrameLayout
                                  final FrameLayout rootLayout = (FrameLayout) rootView;
                                  // Reached only after all fifteen lookups succeeded and the
                                  // FrameLayout cast above did not throw ClassCastException.
                                  return new ContactEditBinding(addIcon, statusText, contactIdInput, contactName, contactNumber, deleteButton, editLayout, imageOne, imageRoot, selectButton, showLayout, contactSwitch);
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached when any lookup returned null. Example: if contact_number is missing, id was last
    // set to R.id.contact_number, so the message is the prefix followed by that id's full resource
    // name from Resources.getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
