/*
 * Bottom-anchored dialog that shows progress toward upgrade tasks from an UpgradeInfo and a member
 * level string. onCreate binds the views, stretches the window to the display width and normalises
 * the UpgradeInfo strings with cutNull. It then picks a layout by level: "0" or "1" fills rows two
 * and three through initPbViewHei and taskFinishedHei, "2" fills all three rows through
 * initPbViewJin and taskFinishedJin, and any other level only shows row one. Each row's button
 * gets its own listener class. cutNull writes into the passed UpgradeInfo, so the caller sees the
 * defaulted and clamped values afterwards.
 */
package com.ixrito.com.feng.privilege.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrito.com.R;
import com.ixrito.com.feng.privilege.model.UpgradeInfo;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class BottomUpgradeDialog extends Dialog {

    /**
     * Must be an Activity: onCreate and initPbViewJin cast it to read the display width, and the
     * ll_gocps listener starts an activity from it.
     */
    Context context;
    /**
     * Views numbered 1 to 3 belong to rows one to three; ButterKnife fills them in onCreate, so
     * they are null before that.
     */
    @BindView(R.id.r_pb1)
    RelativeLayout r_pb1;
    @BindView(R.id.r_pb2)
    RelativeLayout r_pb2;
    @BindView(R.id.r_pb3)
    RelativeLayout r_pb3;

    @BindView(R.id.v_bk)
    View v_bk;

    @BindView(R.id.tv_title1)
    TextView tv_title1;
    @BindView(R.id.tv_title2)
    TextView tv_title2;
    @BindView(R.id.tv_title3)
    TextView tv_title3;
    @BindView(R.id.pb_content1)
    ProgressBar pb_content1;
    @BindView(R.id.pb_content2)
    ProgressBar pb_content2;
    @BindView(R.id.pb_content3)
    ProgressBar pb_content3;
    @BindView(R.id.button_text1)
    TextView button_text1;
    @BindView(R.id.button_text2)
    TextView button_text2;
    @BindView(R.id.button_text3)
    TextView button_text3;
    @BindView(R.id.arrow1)
    ImageView arrow1;
    @BindView(R.id.arrow2)
    ImageView arrow2;
    @BindView(R.id.arrow3)
    ImageView arrow3;
    @BindView(R.id.go_invite)
    LinearLayout go_invite;
    @BindView(R.id.go_invite_hei)
    LinearLayout go_invite_hei;
    @BindView(R.id.ll_gocps)
    LinearLayout ll_gocps;
    @BindView(R.id.im_shengji_jin)
    ImageView im_shengji_jin;

    /**
     * Compared with equals in onCreate, so it must not be null.
     */
    private String myLevel;//当前等级
    /**
     * Same object the caller passed, not a copy; cutNull rewrites its fields in place.
     */
    UpgradeInfo upgradeInfo;


    /**
     * Only stores the arguments; no view work happens until onCreate.
     */
    public BottomUpgradeDialog(Context context, int themeResId,String level,UpgradeInfo upgradeInfo) {
        super(context, themeResId);
        this.context = context;
        myLevel = level;
        this.upgradeInfo = upgradeInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_priv_upgrade);
        // Must come after setContentView and before any bound field is touched below.
        ButterKnife.bind(this);
        Window window = getWindow();
        //设置弹窗位于屏幕底部
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Window width equals the full display width in pixels; the cast fails if the context is
        // not an Activity.
        lp.width=((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
        getWindow().setAttributes(lp);

        // Must run before the branches below, which parse these strings: it turns nulls into "0"
        // and caps each count at its rule.
        cutNull();

        // Each branch edits these params and they are written back once, after the branches.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v_bk.getLayoutParams();
        //绑定等级
        if(myLevel.equals("0") ||myLevel.equals("1")){//金卡以下隐藏金卡信息
            r_pb1.setVisibility(View.GONE);
            tv_title2.setText("累计直邀"+upgradeInfo.getBlackCardNumRule() +"名黑卡会员（"+upgradeInfo.getBlackCardNum()+"/"+upgradeInfo.getBlackCardNumRule() +"）");
            tv_title3.setText("累计结算佣金"+upgradeInfo.getCommissionFeeRule() +"元（"+upgradeInfo.getCommissionFee()+"/"+upgradeInfo.getCommissionFeeRule() +"）");
            im_shengji_jin.setBackgroundResource(R.drawable.bk_shengji_jin);
            // Height is 120 dp when row one is hidden and 200 dp when it is shown.
            layoutParams.height=UIUtil.dip2px(getContext(), 120);
            initPbViewHei();
            taskFinishedHei();

        }else if(myLevel.equals("2")) {//黑卡需要判断
            tv_title1.setText("累计直邀" + upgradeInfo.getGoldenCardNumRule() + "名金卡会员（" + upgradeInfo.getGoldenCardNum() + "/" + upgradeInfo.getGoldenCardNumRule() + "）");
            tv_title2.setText("团队累计" + upgradeInfo.getTeamBlackCardNumRule() + "名黑卡会员（" + upgradeInfo.getTeamBlackCardNum() + "/" + upgradeInfo.getTeamBlackCardNumRule() + "）");
            tv_title3.setText("累计结算佣金" + upgradeInfo.getCommissionFeeRule() + "元（" + upgradeInfo.getCommissionFee() + "/" + upgradeInfo.getCommissionFeeRule() + "）");
            // Replaced by taskFinishedJin below, which sets button_text2 on both of its paths.
            button_text2.setText("去完成");
            im_shengji_jin.setBackgroundResource(R.drawable.bk_shengji_zuan);
            layoutParams.height = UIUtil.dip2px(getContext(), 200);
            r_pb1.setVisibility(View.VISIBLE);
            initPbViewJin();
            taskFinishedJin();
        }else{
            r_pb1.setVisibility(View.VISIBLE);
            layoutParams.height = UIUtil.dip2px(getContext(), 200);
        }
        v_bk.setLayoutParams(layoutParams);
        // The listeners are attached on every level, including rows hidden with GONE.
        go_invite.setOnClickListener(new BottomUpgradeDialog$1(this));
        go_invite_hei.setOnClickListener(new BottomUpgradeDialog$2(this));
        ll_gocps.setOnClickListener(new BottomUpgradeDialog$3(this));
    }

    /**
     * 初始化等级提升进度条
     */
    private void initPbViewHei(){

            // Progress is count divided by rule, scaled to 0..100 and truncated by the int cast:
            // "3" of "5" gives 0.6 and progress 60, and commission "12.5" of "50" gives 25.
            Double r1 = Double.valueOf(upgradeInfo.getBlackCardNum())/Double.valueOf(upgradeInfo.getBlackCardNumRule());
            // A rule of "0" would make the ratio infinite or NaN, so the "0" check forces 1, which
            // is 100; a non-numeric string makes Double.valueOf throw.
            Double t1= (Double.valueOf(upgradeInfo.getBlackCardNum()) > Double.valueOf(upgradeInfo.getBlackCardNumRule())||upgradeInfo.getBlackCardNumRule().equals("0")? 1:r1);
            pb_content2.setProgress((int) (t1 * 100));
            Double r2 = Double.valueOf(upgradeInfo.getCommissionFee())/Double.valueOf(upgradeInfo.getCommissionFeeRule());
            Double t2= ((Double.valueOf(upgradeInfo.getCommissionFee())> Double.valueOf(upgradeInfo.getCommissionFeeRule()))||upgradeInfo.getCommissionFeeRule().equals("0")? 1:r2);
            pb_content3.setProgress((int) (t2 * 100));
    }
    private void initPbViewJin(){

        // All three bars get 55% of the display width, truncated: a 1080 px display gives 594 px.
        int width_pb1=(int) (((Activity)context).getWindowManager().getDefaultDisplay().getWidth() *0.55);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) pb_content1.getLayoutParams();
        layoutParams1.width = width_pb1;
        pb_content1.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) pb_content2.getLayoutParams();
        layoutParams2.width = width_pb1;
        pb_content2.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) pb_content3.getLayoutParams();
        layoutParams3.width = width_pb1;
        pb_content3.setLayoutParams(layoutParams3);


            // Same ratio rule as initPbViewHei, applied to the golden card count, the team black
            // card count and the commission, in rows one to three.
            Double r1 = Double.valueOf(upgradeInfo.getGoldenCardNum())/Double.valueOf(upgradeInfo.getGoldenCardNumRule());
            Double t1=(Double.valueOf(upgradeInfo.getGoldenCardNum())>Double.valueOf(upgradeInfo.getGoldenCardNumRule())||upgradeInfo.getGoldenCardNumRule().equals("0")? 1:r1);
            pb_content1.setProgress((int) (t1 * 100));
            Double r2 = Double.valueOf(upgradeInfo.getTeamBlackCardNum())/Double.valueOf(upgradeInfo.getTeamBlackCardNumRule());
            Double t2=((Double.valueOf(upgradeInfo.getTeamBlackCardNum())>Double.valueOf(upgradeInfo.getTeamBlackCardNumRule())||upgradeInfo.getTeamBlackCardNumRule().equals("0"))? 1:r2);
            pb_content2.setProgress((int) (t2 * 100));
            Double r3 = Double.valueOf(upgradeInfo.getCommissionFee())/Double.valueOf(upgradeInfo.getCommissionFeeRule());
            Double t3=((Double.valueOf(upgradeInfo.getCommissionFee())>Double.valueOf(upgradeInfo.getCommissionFeeRule()))||upgradeInfo.getCommissionFeeRule().equals("0")? 1:r3);
            pb_content3.setProgress((int) (t3 * 100));

    }

    /**
     * 判断当前等级任务是否完成
     */
    private void taskFinishedHei(){

                // Counts are compared as ints and commission as a double, so a count like "3.0"
                // makes parseInt throw. cutNull has already capped each count at its rule, so >=
                // holds only when they are equal, and a rule of "0" always reads as done. A done
                // row gets the done label, white text, a hidden arrow and the shape_yellow_cd
                // background. An open row gets the action label, the other text colour, a visible
                // arrow and shape_white_yuan.
                if (Integer.parseInt(upgradeInfo.getBlackCardNum()) >= Integer.parseInt(upgradeInfo.getBlackCardNumRule())) {
                    button_text2.setText("已完成");
                    button_text2.setTextColor(Color.parseColor("#ffffff"));
                    arrow2.setVisibility(View.GONE);
                    go_invite_hei.setBackgroundResource(R.drawable.shape_yellow_cd);
                }else{
                    button_text2.setText("去邀请");
                    button_text2.setTextColor(Color.parseColor("#e83c3d"));
                    arrow2.setVisibility(View.VISIBLE);
                    go_invite_hei.setBackgroundResource(R.drawable.shape_white_yuan);
                }

                if (Double.valueOf(upgradeInfo.getCommissionFee()) >= Double.valueOf(upgradeInfo.getCommissionFeeRule())) {
                    button_text3.setText("已完成");
                    button_text3.setTextColor(Color.parseColor("#ffffff"));
                    arrow3.setVisibility(View.GONE);
                    ll_gocps.setBackgroundResource(R.drawable.shape_yellow_cd);
                }else{
                    button_text3.setText("去完成");
                    button_text3.setTextColor(Color.parseColor("#e83c3d"));
                    arrow3.setVisibility(View.VISIBLE);
                    ll_gocps.setBackgroundResource(R.drawable.shape_white_yuan);
                }
    }
    private void taskFinishedJin(){
        // Same done/open styling as taskFinishedHei, for three rows: the golden card count drives
        // go_invite, the team black card count drives go_invite_hei, and the commission drives
        // ll_gocps.
        if (Integer.parseInt(upgradeInfo.getGoldenCardNum()) >= Integer.parseInt(upgradeInfo.getGoldenCardNumRule())) {
            button_text1.setText("已完成");
            button_text1.setTextColor(Color.parseColor("#ffffff"));
            arrow1.setVisibility(View.GONE);
            go_invite.setBackgroundResource(R.drawable.shape_yellow_cd);
        }else{
            button_text1.setText("去邀请");
            button_text1.setTextColor(Color.parseColor("#e83c3d"));
            arrow1.setVisibility(View.VISIBLE);
            go_invite.setBackgroundResource(R.drawable.shape_white_yuan);
        }
                // Row two uses the team black card counts here, not the direct black card counts
                // used by taskFinishedHei.
                if (Integer.parseInt(upgradeInfo.getTeamBlackCardNum()) >= Integer.parseInt(upgradeInfo.getTeamBlackCardNumRule())) {
                    button_text2.setText("已完成");
                    button_text2.setTextColor(Color.parseColor("#ffffff"));
                    arrow2.setVisibility(View.GONE);
                    go_invite_hei.setBackgroundResource(R.drawable.shape_yellow_cd);
                }else{
                    button_text2.setText("去邀请");
                    button_text2.setTextColor(Color.parseColor("#e83c3d"));
                    arrow2.setVisibility(View.VISIBLE);
                    go_invite_hei.setBackgroundResource(R.drawable.shape_white_yuan);
                }

                if (Double.valueOf(upgradeInfo.getCommissionFee()) >= Double.valueOf(upgradeInfo.getCommissionFeeRule())) {
                    button_text3.setText("已完成");
                    button_text3.setTextColor(Color.parseColor("#ffffff"));
                    arrow3.setVisibility(View.GONE);
                    ll_gocps.setBackgroundResource(R.drawable.shape_yellow_cd);
                }else{
                    button_text3.setText("去完成");
                    button_text3.setTextColor(Color.parseColor("#e83c3d"));
                    arrow3.setVisibility(View.VISIBLE);
                    ll_gocps.setBackgroundResource(R.drawable.shape_white_yuan);
                }
    }

    /**
     * Fills each null field with "0", then caps each count at its rule, writing the results back
     * into upgradeInfo. For example, a GoldenCardNum of "8" with a rule of "5" becomes "5", so its
     * bar shows 100 and its task reads as done.
     */
    private void cutNull(){
        if(upgradeInfo.getBlackCardNum()==null){
            upgradeInfo.setBlackCardNum("0");
        }
        if(upgradeInfo.getCommissionFeeRule()==null){
            upgradeInfo.setCommissionFeeRule("0");
        }
        if(upgradeInfo.getCommissionFee()==null){
            upgradeInfo.setCommissionFee("0");
        }
        if(upgradeInfo.getBlackCardNumRule()==null){
            upgradeInfo.setBlackCardNumRule("0");
        }
        if(upgradeInfo.getTeamBlackCardNumRule()==null){
            upgradeInfo.setTeamBlackCardNumRule("0");
        }
        if(upgradeInfo.getTeamBlackCardNum()==null){
            upgradeInfo.setTeamBlackCardNum("0");
        }
        if(upgradeInfo.getGoldenCardNumRule()==null){
            upgradeInfo.setGoldenCardNumRule("0");
        }
        if(upgradeInfo.getGoldenCardNum()==null){
            upgradeInfo.setGoldenCardNum("0");
        }

        // The cap runs after the null pass because it parses both values. Counts are parsed as int
        // and commission as double, so the counts must be integer strings.
        if(Integer.parseInt(upgradeInfo.getBlackCardNum())>Integer.parseInt(upgradeInfo.getBlackCardNumRule())){
            upgradeInfo.setBlackCardNum(upgradeInfo.getBlackCardNumRule());
        }
        // The capped commission takes the rule's own string: "60.5" with a rule of "50" becomes
        // "50".
        if(Double.valueOf(upgradeInfo.getCommissionFee())>Double.valueOf(upgradeInfo.getCommissionFeeRule())){
            upgradeInfo.setCommissionFee(upgradeInfo.getCommissionFeeRule());
        }
        if(Integer.parseInt(upgradeInfo.getTeamBlackCardNum())>Integer.parseInt(upgradeInfo.getTeamBlackCardNumRule())){
            upgradeInfo.setTeamBlackCardNum(upgradeInfo.getTeamBlackCardNumRule());
        }
        if(Integer.parseInt(upgradeInfo.getGoldenCardNum())>Integer.parseInt(upgradeInfo.getGoldenCardNumRule())){
            upgradeInfo.setGoldenCardNum(upgradeInfo.getGoldenCardNumRule());
        }
    }


}
