/*
 * Holds direct references to the views of the new-ticket layout, so callers can reach them without
 * repeated lookups. Callers get an instance from one of the inflate methods, which build the view
 * tree from R.layout.activity_new_ticket and pass it to bind, or by calling bind on a tree they
 * already have. bind looks up each of the twenty-two child views by id in a fixed order. It throws
 * a NullPointerException naming the first id it cannot find, so a returned binding has every field
 * set. The fields are final and are assigned once in the private constructor, which only bind
 * calls.
 */
package com.teldevio.clientcrm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teldevio.clientcrm.R;

public final class ActivityNewTicketBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * because bind casts the supplied root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOpenTicket;

  @NonNull
  public final EditText etChooseFile;

  @NonNull
  public final EditText etProjectName;

  @NonNull
  public final EditText etSubject;

  @NonNull
  public final EditText etTicketBody;

  @NonNull
  public final ImageView imgAddTktService;

  @NonNull
  public final LinearLayout llAssignTo;

  @NonNull
  public final RelativeLayout rlAssignTo;

  @NonNull
  public final RelativeLayout rlPriority;

  @NonNull
  public final LinearLayout rlService;

  @NonNull
  public final Spinner spnAssign;

  @NonNull
  public final Spinner spnService;

  @NonNull
  public final Spinner spnTktPriority;

  @NonNull
  public final TextView tvAssignTo;

  @NonNull
  public final TextView tvAttachment;

  @NonNull
  public final TextView tvChooseFile;

  @NonNull
  public final TextView tvNoFileChoose;

  @NonNull
  public final TextView tvPriority;

  @NonNull
  public final TextView tvProject;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvTaskDescription;

  /**
   * Private so that bind, once every lookup has succeeded, is the only way to build an instance;
   * the arguments follow the order in which the fields are declared.
   */
  private ActivityNewTicketBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOpenTicket,
      @NonNull EditText etChooseFile, @NonNull EditText etProjectName, @NonNull EditText etSubject,
      @NonNull EditText etTicketBody, @NonNull ImageView imgAddTktService,
      @NonNull LinearLayout llAssignTo, @NonNull RelativeLayout rlAssignTo,
      @NonNull RelativeLayout rlPriority, @NonNull LinearLayout rlService,
      @NonNull Spinner spnAssign, @NonNull Spinner spnService, @NonNull Spinner spnTktPriority,
      @NonNull TextView tvAssignTo, @NonNull TextView tvAttachment, @NonNull TextView tvChooseFile,
      @NonNull TextView tvNoFileChoose, @NonNull TextView tvPriority, @NonNull TextView tvProject,
      @NonNull TextView tvService, @NonNull TextView tvSubject, @NonNull TextView tvTaskDescription) {
    this.rootView = rootView;
    this.btnOpenTicket = btnOpenTicket;
    this.etChooseFile = etChooseFile;
    this.etProjectName = etProjectName;
    this.etSubject = etSubject;
    this.etTicketBody = etTicketBody;
    this.imgAddTktService = imgAddTktService;
    this.llAssignTo = llAssignTo;
    this.rlAssignTo = rlAssignTo;
    this.rlPriority = rlPriority;
    this.rlService = rlService;
    this.spnAssign = spnAssign;
    this.spnService = spnService;
    this.spnTktPriority = spnTktPriority;
    this.tvAssignTo = tvAssignTo;
    this.tvAttachment = tvAttachment;
    this.tvChooseFile = tvChooseFile;
    this.tvNoFileChoose = tvNoFileChoose;
    this.tvPriority = tvPriority;
    this.tvProject = tvProject;
    this.tvService = tvService;
    this.tvSubject = tvSubject;
    this.tvTaskDescription = tvTaskDescription;
  }

  /**
   * Satisfies ViewBinding, with the return type narrowed from View to ConstraintLayout so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so there is no parent to supply
   * layout parameters for the root.
   */
  @NonNull
  public static ActivityNewTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards; a non-null parent still
    // supplies the root's layout parameters. When attachToParent is true the parent must be
    // non-null, or parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_new_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached, so if a view is missing the root stays added to
    // the parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityNewTicketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores the id in id before its lookup, so a break carries that exact id out of the
    // block. The return at the end is reached only when all twenty-two lookups succeed.
    missingId: {
      id = R.id.btnOpenTicket;
      Button btnOpenTicket = rootView.findViewById(id);
      if (btnOpenTicket == null) {
        break missingId;
      }

      id = R.id.et_choose_file;
      EditText etChooseFile = rootView.findViewById(id);
      if (etChooseFile == null) {
        break missingId;
      }

      id = R.id.etProjectName;
      EditText etProjectName = rootView.findViewById(id);
      if (etProjectName == null) {
        break missingId;
      }

      id = R.id.etSubject;
      EditText etSubject = rootView.findViewById(id);
      if (etSubject == null) {
        break missingId;
      }

      id = R.id.etTicketBody;
      EditText etTicketBody = rootView.findViewById(id);
      if (etTicketBody == null) {
        break missingId;
      }

      id = R.id.imgAddTktService;
      ImageView imgAddTktService = rootView.findViewById(id);
      if (imgAddTktService == null) {
        break missingId;
      }

      id = R.id.ll_assign_to;
      LinearLayout llAssignTo = rootView.findViewById(id);
      if (llAssignTo == null) {
        break missingId;
      }

      id = R.id.rl_assign_to;
      RelativeLayout rlAssignTo = rootView.findViewById(id);
      if (rlAssignTo == null) {
        break missingId;
      }

      id = R.id.rl_priority;
      RelativeLayout rlPriority = rootView.findViewById(id);
      if (rlPriority == null) {
        break missingId;
      }

      id = R.id.rl_service;
      // findViewById's generic result is assigned here to LinearLayout without a check, so a view
      // of any other class at rl_service throws ClassCastException on this line.
      LinearLayout rlService = rootView.findViewById(id);
      if (rlService == null) {
        break missingId;
      }

      id = R.id.spnAssign;
      Spinner spnAssign = rootView.findViewById(id);
      if (spnAssign == null) {
        break missingId;
      }

      id = R.id.spnService;
      Spinner spnService = rootView.findViewById(id);
      if (spnService == null) {
        break missingId;
      }

      id = R.id.spnTktPriority;
      Spinner spnTktPriority = rootView.findViewById(id);
      if (spnTktPriority == null) {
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

      id = R.id.tvChooseFile;
      TextView tvChooseFile = rootView.findViewById(id);
      if (tvChooseFile == null) {
        break missingId;
      }

      id = R.id.tvNoFileChoose;
      TextView tvNoFileChoose = rootView.findViewById(id);
      if (tvNoFileChoose == null) {
        break missingId;
      }

      id = R.id.tv_priority;
      TextView tvPriority = rootView.findViewById(id);
      if (tvPriority == null) {
        break missingId;
      }

      id = R.id.tv_project;
      TextView tvProject = rootView.findViewById(id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = rootView.findViewById(id);
      if (tvService == null) {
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

      // The cast needs the layout's root element to be a ConstraintLayout; a root of another class
      // throws ClassCastException here, after all the lookups have passed.
      return new ActivityNewTicketBinding((ConstraintLayout) rootView, btnOpenTicket, etChooseFile,
          etProjectName, etSubject, etTicketBody, imgAddTktService, llAssignTo, rlAssignTo,
          rlPriority, rlService, spnAssign, spnService, spnTktPriority, tvAssignTo, tvAttachment,
          tvChooseFile, tvNoFileChoose, tvPriority, tvProject, tvService, tvSubject,
          tvTaskDescription);
    }
    // getResourceName turns the numeric id into its full resource name in the form
    // package:id/entry; for example, a missing open-ticket button yields a name ending in
    // :id/btnOpenTicket.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view, even if several are absent; as an unchecked exception
    // it needs no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
