/*
 * Shows a form for creating a coupon or, when a CouponListBean arrives in the intent extra "clb",
 * for editing that coupon. onCreate binds the views and reads the extra, then init fills the
 * fields from the bean, starts loadData to fetch the allowed discount amounts, and prepares the
 * per-person limit options. Clicks on the row layouts open pickers that write into the read-only
 * TextViews et3, et2 and et5. The submit button runs checkInput and then calls createCoupon when
 * mBean is null or upgradeCoupon otherwise. Either request closes the screen only when the parsed
 * response has error 0.
 */
package com.dravomex.ipet.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.binaryfork.spanny.Spanny;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.dravomex.ipet.R;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.base.BaActivity;
import com.dravomex.ipet.bean.CouponListBean;
import com.dravomex.ipet.bean.CouponVPriceBean;
import com.dravomex.ipet.bean.Result;
import com.dravomex.ipet.bean.ResultStr;
import com.dravomex.ipet.net.IUserModel;
import com.dravomex.ipet.net.OnCompleteListener;
import com.dravomex.ipet.net.UserModel;
import com.dravomex.ipet.net.utils.ResultUtils;
import com.dravomex.ipet.widget.CashierInputFilter;
import com.dravomex.ipet.widget.dialog.LoadingDialog;
import com.dravomex.ipet.widget.titlebar.EasyTitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CouponSettingActivity extends BaActivity {
	@BindView(R.id.title_yhq_setting)
	EasyTitleBar mTitle;
	@BindView(R.id.et_title_text)
	EditText etTitleText;
	@BindView(R.id.tv1)
	TextView tv1;
	@BindView(R.id.et_1)
	EditText et1;
	@BindView(R.id.et_title_text1)
	RelativeLayout etTitleText1;
	@BindView(R.id.tv3)
	TextView tv3;
	@BindView(R.id.et_3)
	TextView et3;
	@BindView(R.id.et_title_text3)
	RelativeLayout etTitleText3;
	@BindView(R.id.et_2)
	TextView et2;
	@BindView(R.id.et_title_text2)
	RelativeLayout etTitleText2;
	@BindView(R.id.tv4)
	TextView tv4;
	@BindView(R.id.et_4)
	EditText et4;
	@BindView(R.id.et_title_text4)
	RelativeLayout etTitleText4;
	@BindView(R.id.tv5)
	TextView tv5;
	@BindView(R.id.et_5)
	TextView et5;
	@BindView(R.id.et_title_text5)
	RelativeLayout etTitleText5;
	@BindView(R.id.et_6)
	EditText et6;
	@BindView(R.id.et_title_text6)
	RelativeLayout etTitleText6;
	@BindView(R.id.tv_warning)
	TextView tvWarning;
	@BindView(R.id.button2)
	Button button2;
	private String TAG = "CouponSettingActivity";
	/**
	 * Null means create mode; non-null means edit mode. Every branch in onViewClicked and init
	 * that differs between the two modes tests this field.
	 */
	private CouponListBean mBean;
	private IUserModel mModel;
	private TimePickerView pvCustomTime;
	/**
	 * Per-person limit sent to the server, kept separately from et5's display text. It holds the
	 * index chosen in mEachLimit, where index 0 is the unlimited entry. It starts as "0", so a new
	 * coupon whose limit is never picked is sent as unlimited.
	 */
	private String et5Str = "0";
	/**
	 * Each entry's position equals the count it shows (index 3 is "3"), which lets
	 * initCustomOptionPicker send the picked index as the value.
	 */
	private ArrayList<String> mEachLimit = new ArrayList<>();
	private LoadingDialog loadingDialog;
	/**
	 * Amounts offered by the discount-amount picker. Only loadData fills it, so it stays empty
	 * until the price request succeeds.
	 */
	private ArrayList<String> mPriceList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_setting);
		// Must run before init, which reads and writes the bound view fields.
		ButterKnife.bind(this);
		mBean = (CouponListBean) getIntent().getSerializableExtra("clb");
		init();
	}

	/**
	 * Fetches the allowed voucher prices and appends each voucher_price to mPriceList. Nothing
	 * clears the list first, so it relies on being called once, from init. A nonzero error or an
	 * empty list leaves mPriceList unchanged, and the loading dialog is dismissed on success and
	 * on error alike.
	 */
	private void loadData() {
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		mModel.getPrice(this, new OnCompleteListener<String>() {
			@Override
			public void onSuccess(String json) {
				Log.e(TAG, "onSuccess: " + json);
				//Json解析
				Result<List<CouponVPriceBean>> priceResult = ResultUtils.getListResultFromJson(json, CouponVPriceBean.class);
				if (priceResult.getError() == 0) {
					List<CouponVPriceBean> list = priceResult.getData();
					if (list.size() > 0) {
						for (CouponVPriceBean bean : list) {
							mPriceList.add(bean.getVoucher_price());
						}
					}
				}
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}

			@Override
			public void onError(String e) {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
		});
	}

	/**
	 * Sets up the title bar, the required-fields notice and the loading dialog. In edit mode it
	 * copies the bean into the form, then starts the price fetch and fills the limit options.
	 */
	private void init() {
		mTitle.setTitle("设置优惠券");
		mTitle.getTitleView().setTextColor(getResources().getColor(R.color.white));
		mTitle.setLeftImageResource(R.drawable.back_w);
		mTitle.setLeftLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				removeActivityR2L();
			}
		});
		// Builds the notice with a leading asterisk coloured colorPrimary, followed by plain text.
		Spanny spanny = new Spanny("*", new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)));
		spanny.append("以上内容均为必填项，请填写完整");
		tvWarning.append(spanny);
		// Created before loadData runs, because loadData only shows the dialog when it is
		// non-null.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCanceledOnTouchOutside(false);
		mModel = new UserModel();
		if (mBean != null) {
			etTitleText.setText(mBean.getVoucher_t_title());
			et1.setText(mBean.getVoucher_t_limit());
			// The end date is stored in seconds, and multiplying by 1000L gives a long millisecond
			// value. substring(0, 10) keeps the leading yyyy-MM-dd part, the same shape getTime
			// writes when a date is picked.
			et2.setText(TimeUtils.millis2String(mBean.getVoucher_t_end_date() * 1000L).substring(0, 10));
			et3.setText(String.valueOf(mBean.getVoucher_t_price()));
			et4.setText(String.valueOf(mBean.getVoucher_t_total()));
			// A stored limit of 0 is displayed as text; any other number is shown as is.
			et5.setText(String.valueOf(mBean.getVoucher_t_eachlimit() == 0 ? "无限" : mBean.getVoucher_t_eachlimit()));
			// keep the existing per-person limit unless the user picks a new one
			et5Str = String.valueOf(mBean.getVoucher_t_eachlimit());
			et6.setText(mBean.getVoucher_t_desc());
			// In edit mode the amount is fixed. upgradeCoupon does not send it, and the picker
			// branch in onViewClicked also requires mBean == null.
			et3.setEnabled(false);
		}
		loadData();
		mEachLimit.add("不限");
		mEachLimit.add("1");
		mEachLimit.add("2");
		mEachLimit.add("3");
		mEachLimit.add("4");
		mEachLimit.add("5");
		InputFilter[] filters = {new CashierInputFilter()};
		et1.setFilters(filters);
	}

	/**
	 * Handles the submit button and the three picker rows; ButterKnife wires these ids to this
	 * method through the binding class.
	 */
	@OnClick({R.id.button2, R.id.et_title_text3, R.id.et_title_text2, R.id.et_title_text5})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.button2:
				if (checkInput()) {
					if (mBean == null) {
						createCoupon();
					} else {
						upgradeCoupon();
					}
				}
				break;
			case R.id.et_title_text3:
				// Hides the soft keyboard first so it does not cover the picker. The same step is
				// repeated in the other picker cases.
				if (KeyboardUtils.isSoftInputVisible(this)) {
					KeyboardUtils.hideSoftInput(this);
				}
				if (mBean == null) {
					OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
						@Override
						public void onOptionsSelect(int options1, int option2, int options3, View v) {
							// options1 indexes mPriceList. If the price fetch has not succeeded,
							// the picker has no entries to choose from.
							et3.setText(mPriceList.get(options1));
						}
					})
							.build();
					pvCustomOptions.setPicker(mPriceList, null, null);
					pvCustomOptions.show();
				}
				break;
			case R.id.et_title_text2:
				if (KeyboardUtils.isSoftInputVisible(this)) {
					KeyboardUtils.hideSoftInput(this);
				}
				pickerTime();
				break;
			case R.id.et_title_text5:
				if (KeyboardUtils.isSoftInputVisible(this)) {
					KeyboardUtils.hideSoftInput(this);
				}
				initCustomOptionPicker();
				break;
		}
	}

	/**
	 * Sends the edited fields, the stored et5Str and the coupon id. The amount is left out because
	 * it cannot change in edit mode. On error 0 it shows a toast and closes the screen; a nonzero
	 * error does nothing visible, and a parse exception is only logged.
	 */
	private void upgradeCoupon() {
		mModel.upgradeCoupon(this,
				App.getUserBean().getPhone(),
				etTitleText.getText().toString().trim(),
				et6.getText().toString().trim(),
				et1.getText().toString().trim(),
				et4.getText().toString().trim(),
				et5Str,
				et2.getText().toString().trim(),
				String.valueOf(mBean.getVoucher_t_id()),
				new OnCompleteListener<String>() {
					@Override
					public void onSuccess(String json) {
						try {
							Gson gson = new Gson();
							ResultStr rs = gson.fromJson(json, ResultStr.class);
							if (rs.getError() == 0) {
								Toast.makeText(CouponSettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
								removeActivityR2L();
							}
						} catch (Exception e) {
							Log.e(TAG, "onSuccess Exception: " + e);
						}
					}

					@Override
					public void onError(String e) {

					}
				}
		);
	}

	/**
	 * Same flow as upgradeCoupon, but it also sends et3's amount and has no coupon id. In this
	 * call the amount comes between the description and the minimum spend, so the argument order
	 * differs from upgradeCoupon.
	 */
	private void createCoupon() {
		mModel.createVoucher(this,
				App.getUserBean().getPhone(),
				etTitleText.getText().toString().trim(),
				et6.getText().toString().trim(),
				et3.getText().toString().trim(),
				et1.getText().toString().trim(),
				et4.getText().toString().trim(),
				et5Str,
				et2.getText().toString().trim(),
				new OnCompleteListener<String>() {
					@Override
					public void onSuccess(String json) {
						try {
							Gson gson = new Gson();
							ResultStr rs = gson.fromJson(json, ResultStr.class);
							if (rs.getError() == 0) {
								Toast.makeText(CouponSettingActivity.this, "创建成功", Toast.LENGTH_SHORT).show();
								removeActivityR2L();
							}
						} catch (Exception e) {
							Log.e(TAG, "onSuccess Exception: " + e);
						}
					}

					@Override
					public void onError(String e) {

					}
				});
	}

	/**
	 * Checks the fields in on-screen order and stops at the first empty one with a toast naming
	 * it. Values are trimmed, so input made only of spaces counts as empty. The limit check reads
	 * et5's displayed text, not et5Str.
	 */
	private boolean checkInput() {
		if (StringUtils.isEmpty(etTitleText.getText().toString().trim())) {
			Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
			return false;
		} else if (StringUtils.isEmpty(et1.getText().toString().trim())) {
			Toast.makeText(this, "请输入最低消费", Toast.LENGTH_SHORT).show();
			return false;
		} else if (StringUtils.isEmpty(et3.getText().toString().trim())) {
			Toast.makeText(this, "请选择满减金额", Toast.LENGTH_SHORT).show();
			return false;
		} else if (StringUtils.isEmpty(et2.getText().toString().trim())) {
			Toast.makeText(this, "请选择结束日期", Toast.LENGTH_SHORT).show();
			return false;
		} else if (StringUtils.isEmpty(et4.getText().toString().trim())) {
			Toast.makeText(this, "请输入总数量", Toast.LENGTH_SHORT).show();
			return false;
		} else if (StringUtils.isEmpty(et5.getText().toString().trim())) {
			Toast.makeText(this, "请选择每人可领数量", Toast.LENGTH_SHORT).show();
			return false;
		} else if (StringUtils.isEmpty(et6.getText().toString().trim())) {
			Toast.makeText(this, "请输入描述", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}


	/**
	 * Builds a new date picker on each click and stores it in pvCustomTime so the custom layout's
	 * buttons can reach it. It opens on the current date, and the type array shows only year,
	 * month and day.
	 */
	private void pickerTime() {
		Calendar selectedDate = Calendar.getInstance();

		Calendar startDate = Calendar.getInstance();
		startDate.set(2000, 1, 1);
		Calendar endDate = Calendar.getInstance();
		endDate.set(2099, 12, 31);
		//时间选择器 ，自定义布局
		pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {//选中事件回调
				et2.setText(getTime(date));
			}
		})
				.setDate(selectedDate)
				.setRangDate(startDate, endDate)
				.setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

					@Override
					public void customLayout(View v) {
						final TextView tvSubmit = v.findViewById(R.id.tv_finish);
						TextView ivCancel = v.findViewById(R.id.iv_cancel);

						tvSubmit.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// returnData fires onTimeSelect, which writes the formatted date
								// into et2; dismiss then closes the picker.
								pvCustomTime.returnData();
								pvCustomTime.dismiss();
							}
						});
						ivCancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								pvCustomTime.dismiss();
							}
						});
					}
				})
				.setContentTextSize(18)
				.setType(new boolean[]{true, true, true, false, false, false})
				.setLabel("年", "月", "日", "时", "分", "秒")
				.setLineSpacingMultiplier(1.2f)
				.setTextXOffset(0, 0, 0, 40, 0, -40)
				.isCenterLabel(false)
				.setDividerColor(getResources().getColor(R.color.colorPrimary))
				.build();
		pvCustomTime.show();
	}

	/**
	 * Formats the date as yyyy-MM-dd. This string is what et2 shows and what both requests send as
	 * the end date.
	 */
	private String getTime(Date date) {//可根据需要自行截取数据显示
		Log.d("getTime()", "choice date millis: " + date.getTime());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	/**
	 * Shows the mEachLimit labels. Picking "3" at index 3 sets et5 to "3" and et5Str to "3";
	 * picking the unlimited entry at index 0 sets et5Str to "0".
	 */
	private void initCustomOptionPicker() {//条件选择器初始化
		OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				et5.setText(mEachLimit.get(options1));
				et5Str = String.valueOf(options1);
			}
		})
				.build();
		pvCustomOptions.setPicker(mEachLimit, null, null);
		pvCustomOptions.show();
	}
}
