/*
 * Connects the need-page views of a ProjectShareActivity.NeedViewHolder to its fields and releases
 * them again. ButterKnife.bind in the holder's constructor reaches this constructor, which looks
 * up twenty-one views by ID under source: the financing inputs and equity seekbar row, the need
 * inputs with their checkboxes, the region and validity labels, and the next button. unbind drops
 * the target and nulls the same fields, and works only once.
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

public class ProjectShareActivity$NeedViewHolder_ViewBinding implements Unbinder {
  private ProjectShareActivity.NeedViewHolder target;

  public ProjectShareActivity$NeedViewHolder_ViewBinding(ProjectShareActivity.NeedViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so the need layout must contain each ID with a view of the stated
    // class; otherwise findRequiredViewAsType throws and the quoted field name appears in the
    // error.
    target.etFinancing = Utils.findRequiredViewAsType(source, R.id.et_financing, "field 'etFinancing'", EditText.class);
    target.tvFinancingType = Utils.findRequiredViewAsType(source, R.id.tv_financing_type, "field 'tvFinancingType'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.llSeekbar = Utils.findRequiredViewAsType(source, R.id.ll_seekbar, "field 'llSeekbar'", LinearLayout.class);
    target.tvSeekbarPercent = Utils.findRequiredViewAsType(source, R.id.tv_seekbar_percent, "field 'tvSeekbarPercent'", TextView.class);
    target.etLandNeed = Utils.findRequiredViewAsType(source, R.id.et_land_need, "field 'etLandNeed'", EditText.class);
    target.ivUnit = Utils.findRequiredViewAsType(source, R.id.iv_unit, "field 'ivUnit'", ImageView.class);
    target.tvPlantNeed = Utils.findRequiredViewAsType(source, R.id.tv_plant_need, "field 'tvPlantNeed'", TextView.class);
    target.llAreaNeed = Utils.findRequiredViewAsType(source, R.id.ll_area_need, "field 'llAreaNeed'", LinearLayout.class);
    target.etAreaNeed = Utils.findRequiredViewAsType(source, R.id.et_area_need, "field 'etAreaNeed'", EditText.class);
    target.etEquipmentNeed = Utils.findRequiredViewAsType(source, R.id.et_equipment_need, "field 'etEquipmentNeed'", EditText.class);
    target.etWorkPlace = Utils.findRequiredViewAsType(source, R.id.et_work_place, "field 'etWorkPlace'", EditText.class);
    target.etOtherNeed = Utils.findRequiredViewAsType(source, R.id.et_other_need, "field 'etOtherNeed'", EditText.class);
    target.tvRealizeArea = Utils.findRequiredViewAsType(source, R.id.tv_realize_area, "field 'tvRealizeArea'", TextView.class);
    target.tvValidityTime = Utils.findRequiredViewAsType(source, R.id.tv_validity_time, "field 'tvValidityTime'", TextView.class);
    target.cbLandNeed = Utils.findRequiredViewAsType(source, R.id.cb_land_need, "field 'cbLandNeed'", CheckBox.class);
    target.cbPlantNeed = Utils.findRequiredViewAsType(source, R.id.cb_plant_need, "field 'cbPlantNeed'", CheckBox.class);
    target.cbEquipmentNeed = Utils.findRequiredViewAsType(source, R.id.cb_equipment_need, "field 'cbEquipmentNeed'", CheckBox.class);
    target.cbWorkPlace = Utils.findRequiredViewAsType(source, R.id.cb_work_place, "field 'cbWorkPlace'", CheckBox.class);
    target.cbOtherNeed = Utils.findRequiredViewAsType(source, R.id.cb_other_need, "field 'cbOtherNeed'", CheckBox.class);
    // btn_next is also used on the company page, but this search runs only under the need page's
    // source, so the two buttons stay separate.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    ProjectShareActivity.NeedViewHolder target = this.target;
    // Reading target into a local before clearing the field lets the nulling below use it, while a
    // second unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's fields are null, so code that touches them once unbound meets null
    // views.
    target.etFinancing = null;
    target.tvFinancingType = null;
    target.seekbar = null;
    target.llSeekbar = null;
    target.tvSeekbarPercent = null;
    target.etLandNeed = null;
    target.ivUnit = null;
    target.tvPlantNeed = null;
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
    target.cbWorkPlace = null;
    target.cbOtherNeed = null;
    target.btnNext = null;
  }
}
