/*
 * Binds the views of the add-task layout to typed fields, so callers reach each one without their
 * own lookups. Both inflate overloads build the view tree and hand it to bind. bind looks up all
 * twenty-three child views by id in a fixed order and, only when every one is found, passes them
 * with the root to the private constructor. A missing view stops the lookup at the first gap and
 * throws with that id's resource name, so a binding never exists with a null field. The root
 * itself must be a NestedScrollView, since bind casts it.
 */
package com.teldevio.clientcrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.teldevio.clientcrm.R;

public final class ActivityAddTaskBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * NestedScrollView; it is the same object that was passed to bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every public field is set once in the constructor and is non-null, because bind checks each
   * lookup before it constructs the binding.
   */
  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etChooseFile;

  @NonNull
  public final EditText etEndDate;

  @NonNull
  public final EditText etStartDate;

  @NonNull
  public final EditText etSubject;

  @NonNull
  public final EditText etTaskDescription;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final RelativeLayout rlAssignTo;

  @NonNull
  public final RelativeLayout rlMilestone;

  @NonNull
  public final RelativeLayout rlPriority;

  @NonNull
  public final Spinner spnAssign;

  @NonNull
  public final Spinner spnMilestone;

  @NonNull
  public final Spinner spnPriority;

  @NonNull
  public final TextView tvAssignTo;

  @NonNull
  public final TextView tvAttachment;

  @NonNull
  public final TextView tvChooseFile;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvMilestone;

  @NonNull
  public final TextView tvNoFileChoose;

  @NonNull
  public final TextView tvPriority;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvTaskDescription;

  /**
   * Private, so a binding can only come from bind, which guarantees every argument was found; the
   * parameters follow the same order as the lookups in bind.
   */
  private ActivityAddTaskBinding(@NonNull NestedScrollView rootView, @NonNull Button btnSave,
      @NonNull EditText etChooseFile, @NonNull EditText etEndDate, @NonNull EditText etStartDate,
      @NonNull EditText etSubject, @NonNull EditText etTaskDescription,
      @NonNull LinearLayout llDate, @NonNull RelativeLayout rlAssignTo,
      @NonNull RelativeLayout rlMilestone, @NonNull RelativeLayout rlPriority,
      @NonNull Spinner spnAssign, @NonNull Spinner spnMilestone, @NonNull Spinner spnPriority,
      @NonNull TextView tvAssignTo, @NonNull TextView tvAttachment, @NonNull TextView tvChooseFile,
      @NonNull TextView tvEndDate, @NonNull TextView tvMilestone, @NonNull TextView tvNoFileChoose,
      @NonNull TextView tvPriority, @NonNull TextView tvStartDate, @NonNull TextView tvSubject,
      @NonNull TextView tvTaskDescription) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etChooseFile = etChooseFile;
    this.etEndDate = etEndDate;
    this.etStartDate = etStartDate;
    this.etSubject = etSubject;
    this.etTaskDescription = etTaskDescription;
    this.llDate = llDate;
    this.rlAssignTo = rlAssignTo;
    this.rlMilestone = rlMilestone;
    this.rlPriority = rlPriority;
    this.spnAssign = spnAssign;
    this.spnMilestone = spnMilestone;
    this.spnPriority = spnPriority;
    this.tvAssignTo = tvAssignTo;
    this.tvAttachment = tvAttachment;
    this.tvChooseFile = tvChooseFile;
    this.tvEndDate = tvEndDate;
    this.tvMilestone = tvMilestone;
    this.tvNoFileChoose = tvNoFileChoose;
    this.tvPriority = tvPriority;
    this.tvStartDate = tvStartDate;
    this.tvSubject = tvSubject;
    this.tvTaskDescription = tvTaskDescription;
  }

  /**
   * Returns the view that was given to bind, typed as NestedScrollView rather than plain View.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, so the root comes back
   * detached.
   */
  @NonNull
  public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested; parent is passed only
    // so the inflater can build layout parameters for the root, and any adding happens on the next
    // lines so it is done exactly once.
    View root = inflater.inflate(R.layout.activity_add_task, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the last id looked up; each failed findViewById breaks out of this labelled block
    // with id still naming the missing view, and the code after the block turns it into the error
    // message. Reaching the return means all twenty-three views were found.
    missingId: {
      // Lookups run in this order and stop at the first null, so if both btn_save and tv_subject
      // are absent, only btn_save is reported; findViewById searches rootView and its descendants.
      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_choose_file;
      EditText etChooseFile = rootView.findViewById(id);
      if (etChooseFile == null) {
        break missingId;
      }

      id = R.id.et_endDate;
      EditText etEndDate = rootView.findViewById(id);
      if (etEndDate == null) {
        break missingId;
      }

      id = R.id.et_startDate;
      EditText etStartDate = rootView.findViewById(id);
      if (etStartDate == null) {
        break missingId;
      }

      id = R.id.et_subject;
      EditText etSubject = rootView.findViewById(id);
      if (etSubject == null) {
        break missingId;
      }

      id = R.id.et_task_description;
      EditText etTaskDescription = rootView.findViewById(id);
      if (etTaskDescription == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.rl_assign_to;
      RelativeLayout rlAssignTo = rootView.findViewById(id);
      if (rlAssignTo == null) {
        break missingId;
      }

      id = R.id.rl_milestone;
      RelativeLayout rlMilestone = rootView.findViewById(id);
      if (rlMilestone == null) {
        break missingId;
      }

      id = R.id.rl_priority;
      RelativeLayout rlPriority = rootView.findViewById(id);
      if (rlPriority == null) {
        break missingId;
      }

      id = R.id.spn_assign;
      Spinner spnAssign = rootView.findViewById(id);
      if (spnAssign == null) {
        break missingId;
      }

      id = R.id.spn_milestone;
      Spinner spnMilestone = rootView.findViewById(id);
      if (spnMilestone == null) {
        break missingId;
      }

      id = R.id.spn_priority;
      Spinner spnPriority = rootView.findViewById(id);
      if (spnPriority == null) {
        break missingId;
      }

      id = R.id.tv_assign_to;
      TextView tvAssignTo = rootView.findViewById(id);
      if (tvAssignTo == null) {
        break missingId;
      }

      id = R.id.tv_attachment;
      TextView tvAttachment = rootView.findViewById(id);
      if (tvAttachment == null) {
        break missingId;
      }

      id = R.id.tv_choose_file;
      TextView tvChooseFile = rootView.findViewById(id);
      if (tvChooseFile == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = rootView.findViewById(id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_milestone;
      TextView tvMilestone = rootView.findViewById(id);
      if (tvMilestone == null) {
        break missingId;
      }

      id = R.id.tv_no_file_choose;
      TextView tvNoFileChoose = rootView.findViewById(id);
      if (tvNoFileChoose == null) {
        break missingId;
      }

      id = R.id.tv_priority;
      TextView tvPriority = rootView.findViewById(id);
      if (tvPriority == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = rootView.findViewById(id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_task_description;
      TextView tvTaskDescription = rootView.findViewById(id);
      if (tvTaskDescription == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if rootView is not a NestedScrollView, even when
      // every child id was found inside it.
      return new ActivityAddTaskBinding((NestedScrollView) rootView, btnSave, etChooseFile,
          etEndDate, etStartDate, etSubject, etTaskDescription, llDate, rlAssignTo, rlMilestone,
          rlPriority, spnAssign, spnMilestone, spnPriority, tvAssignTo, tvAttachment, tvChooseFile,
          tvEndDate, tvMilestone, tvNoFileChoose, tvPriority, tvStartDate, tvSubject,
          tvTaskDescription);
    }
    // Resolves the id to its full resource name, such as "com.teldevio.clientcrm:id/btn_save", for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null so callers can rely on the @NonNull result; for
    // example, a layout without tv_priority yields "Missing required view with ID: " followed by
    // that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
