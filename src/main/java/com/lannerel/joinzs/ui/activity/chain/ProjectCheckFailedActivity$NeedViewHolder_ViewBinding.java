/*
 * Binds the thirty-two widgets of a ProjectCheckFailedActivity.NeedViewHolder and releases them
 * again. The constructor looks up each id under the source view and casts it to the class of the
 * matching field: text views, edit texts, check boxes, a SeekBar, linear layouts, an ImageView and
 * a Button. unbind walks through the same fields in the same order, setting each one to null,
 * after clearing the stored holder. Construction must come first, and unbind can be called at most
 * once per binding object.
 */
package com.lannerel.joinzs.ui.activity.chain;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannerel.joinzs.R;

public class ProjectCheckFailedActivity$NeedViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so that unbind can reach the holder's fields; a null value means the bindings have
   * already been cleared.
   */
  private ProjectCheckFailedActivity.NeedViewHolder target;

  public ProjectCheckFailedActivity$NeedViewHolder_ViewBinding(ProjectCheckFailedActivity.NeedViewHolder target,
      View source) {
    // The holder is stored before any lookups run, so if a lookup fails partway through, the
    // fields assigned before it stay set on the holder.
    this.target = target;

    // Each call is a required lookup: a missing id or a view of the wrong class throws straight
    // away, with the quoted field name in the message.
    target.tvFinancingTitle = Utils.findRequiredViewAsType(source, R.id.tv_financing_title, "field 'tvFinancingTitle'", TextView.class);
    target.etFinancing = Utils.findRequiredViewAsType(source, R.id.et_financing, "field 'etFinancing'", EditText.class);
    target.tvFinancingTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_financing_type_title, "field 'tvFinancingTypeTitle'", TextView.class);
    target.tvFinancingType = Utils.findRequiredViewAsType(source, R.id.tv_financing_type, "field 'tvFinancingType'", TextView.class);
    // The seek bar and its title, percentage text and container are bound as separate fields; none
    // of them is derived from another here.
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tvSeekbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_seekbar_title, "field 'tvSeekbarTitle'", TextView.class);
    target.llSeekbar = Utils.findRequiredViewAsType(source, R.id.ll_seekbar, "field 'llSeekbar'", LinearLayout.class);
    target.tvSeekbarPercent = Utils.findRequiredViewAsType(source, R.id.tv_seekbar_percent, "field 'tvSeekbarPercent'", TextView.class);
    target.etLandNeed = Utils.findRequiredViewAsType(source, R.id.et_land_need, "field 'etLandNeed'", EditText.class);
    target.tvLandNeedTitle = Utils.findRequiredViewAsType(source, R.id.tv_land_need_title, "field 'tvLandNeedTitle'", TextView.class);
    // ivUnit is the only ImageView in this holder, so the layout element at iv_unit must be an
    // ImageView or a subclass of it.
    target.ivUnit = Utils.findRequiredViewAsType(source, R.id.iv_unit, "field 'ivUnit'", ImageView.class);
    target.tvPlantNeedTitle = Utils.findRequiredViewAsType(source, R.id.tv_plant_need_title, "field 'tvPlantNeedTitle'", TextView.class);
    target.tvPlantNeed = Utils.findRequiredViewAsType(source, R.id.tv_plant_need, "field 'tvPlantNeed'", TextView.class);
    target.tvAreaTitle = Utils.findRequiredViewAsType(source, R.id.tv_area_title, "field 'tvAreaTitle'", TextView.class);
    target.llAreaNeed = Utils.findRequiredViewAsType(source, R.id.ll_area_need, "field 'llAreaNeed'", LinearLayout.class);
    target.etAreaNeed = Utils.findRequiredViewAsType(source, R.id.et_area_need, "field 'etAreaNeed'", EditText.class);
    target.etEquipmentNeed = Utils.findRequiredViewAsType(source, R.id.et_equipment_need, "field 'etEquipmentNeed'", EditText.class);
    target.etWorkPlace = Utils.findRequiredViewAsType(source, R.id.et_work_place, "field 'etWorkPlace'", EditText.class);
    target.etOtherNeed = Utils.findRequiredViewAsType(source, R.id.et_other_need, "field 'etOtherNeed'", EditText.class);
    target.tvRealizeArea = Utils.findRequiredViewAsType(source, R.id.tv_realize_area, "field 'tvRealizeArea'", TextView.class);
    target.tvValidityTime = Utils.findRequiredViewAsType(source, R.id.tv_validity_time, "field 'tvValidityTime'", TextView.class);
    // The check boxes are bound separately from the inputs and titles next to them; this binding
    // does not link any check box to any input.
    target.cbLandNeed = Utils.findRequiredViewAsType(source, R.id.cb_land_need, "field 'cbLandNeed'", CheckBox.class);
    target.cbPlantNeed = Utils.findRequiredViewAsType(source, R.id.cb_plant_need, "field 'cbPlantNeed'", CheckBox.class);
    target.cbEquipmentNeed = Utils.findRequiredViewAsType(source, R.id.cb_equipment_need, "field 'cbEquipmentNeed'", CheckBox.class);
    target.tvEquipmentNeedTitle = Utils.findRequiredViewAsType(source, R.id.tv_equipment_need_title, "field 'tvEquipmentNeedTitle'", TextView.class);
    target.cbWorkPlace = Utils.findRequiredViewAsType(source, R.id.cb_work_place, "field 'cbWorkPlace'", CheckBox.class);
    target.tvWorkPlaceTitle = Utils.findRequiredViewAsType(source, R.id.tv_work_place_title, "field 'tvWorkPlaceTitle'", TextView.class);
    target.cbOtherNeed = Utils.findRequiredViewAsType(source, R.id.cb_other_need, "field 'cbOtherNeed'", CheckBox.class);
    target.tvOtherNeedTitle = Utils.findRequiredViewAsType(source, R.id.tv_other_need_title, "field 'tvOtherNeedTitle'", TextView.class);
    target.tvRealizeAreaTitle = Utils.findRequiredViewAsType(source, R.id.tv_realize_area_title, "field 'tvRealizeAreaTitle'", TextView.class);
    target.tvValidityTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_validity_time_title, "field 'tvValidityTimeTitle'", TextView.class);
    // btnNext has the same field name and id as in the company holder, but this lookup searches
    // only this holder's source view, so each holder gets the button from its own layout.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    ProjectCheckFailedActivity.NeedViewHolder target = this.target;
    // A repeated unbind throws here, because the first call has already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all thirty-two fields that the constructor set; any field added to the constructor
    // needs a matching line here.
    target.tvFinancingTitle = null;
    target.etFinancing = null;
    target.tvFinancingTypeTitle = null;
    target.tvFinancingType = null;
    target.seekbar = null;
    target.tvSeekbarTitle = null;
    target.llSeekbar = null;
    target.tvSeekbarPercent = null;
    target.etLandNeed = null;
    target.tvLandNeedTitle = null;
    target.ivUnit = null;
    target.tvPlantNeedTitle = null;
    target.tvPlantNeed = null;
    target.tvAreaTitle = null;
    target.llAreaNeed = null;
    target.etAreaNeed = null;
    target.etEquipmentNeed = null;
    target.etWorkPlace = null;
    target.etOtherNeed = null;
    target.tvRealizeArea = null;
    target.tvValidityTime = null;
    target.cbLandNeed = null;
    target.cbPlantNeed = null;
    target.cbEquipmentNeed = null;
    target.tvEquipmentNeedTitle = null;
    target.cbWorkPlace = null;
    target.tvWorkPlaceTitle = null;
    target.cbOtherNeed = null;
    target.tvOtherNeedTitle = null;
    target.tvRealizeAreaTitle = null;
    target.tvValidityTimeTitle = null;
    target.btnNext = null;
  }
}
