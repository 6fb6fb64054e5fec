/*
 * Shows a grid of tappable images and turns each tap into the launch of one of several writing
 * screens, after first sending users who are not logged in to the login screen. ButterKnife fills
 * the view fields when setContentLayout binds the layout, and routes taps on the twenty images
 * listed in the @OnClick annotation to onClick. onClick checks App.loginSmsBean, then picks the
 * target activity by view id. Several images share one target activity and are told apart only by
 * the int extra "tittleType" they attach. The return button is wired by hand in initEvent and
 * closes the screen.
 */
package com.welvato.diy.ai;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvato.diy.R;
import com.welvato.diy.ai.xzview.AiAdsActivity;
import com.welvato.diy.ai.xzview.AiBaoGaoActivity;
import com.welvato.diy.ai.xzview.AiDaGangActivity;
import com.welvato.diy.ai.xzview.AiDesActivity;
import com.welvato.diy.ai.xzview.AiFyActivity;
import com.welvato.diy.ai.xzview.AiMusicActivity;
import com.welvato.diy.ai.xzview.AiQmActivity;
import com.welvato.diy.ai.xzview.AiSJActivity;
import com.welvato.diy.ai.xzview.AiXiaoShuoActivity;
import com.welvato.diy.ai.xzview.AiZyActivity;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.activity.LoginActivity;

public class AiXieZuoActivity extends BaseActivity {
    /**
     * Each view field below is filled by ButterKnife.bind from the matching layout id and stays
     * null until setContentLayout has run.
     */
    @BindView(R.id.return_btn)
    ImageView returnBtn;
    @BindView(R.id.xiaoshuo)
    ImageView xiaoshuo;
    @BindView(R.id.zuowen)
    ImageView zuowen;
    @BindView(R.id.shici)
    ImageView shici;
    @BindView(R.id.gequ)
    ImageView gequ;
    @BindView(R.id.scdg)
    ImageView scdg;
    @BindView(R.id.zjzy)
    ImageView zjzy;
    @BindView(R.id.znfy)
    ImageView znfy;
    @BindView(R.id.cyjs)
    ImageView cyjs;
    @BindView(R.id.dyjh)
    ImageView dyjh;
    @BindView(R.id.ai_work)
    TextView aiWork;
    @BindView(R.id.youjian)
    ImageView youjian;
    @BindView(R.id.baogao)
    ImageView baogao;
    @BindView(R.id.wzrs)
    ImageView wzrs;
    @BindView(R.id.ai_yx)
    TextView aiYx;
    @BindView(R.id.ggy)
    ImageView ggy;
    @BindView(R.id.zcwa)
    ImageView zcwa;
    @BindView(R.id.bkbt)
    ImageView bkbt;
    @BindView(R.id.ai_life)
    TextView aiLife;
    @BindView(R.id.mscp)
    ImageView mscp;
    @BindView(R.id.znqm)
    ImageView znqm;
    @BindView(R.id.sjdt)
    ImageView sjdt;
    @BindView(R.id.xqs)
    ImageView xqs;
    @BindView(R.id.xjt)
    ImageView xjt;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_ai_xie_zuo);
        // Binding has to follow setContentView, because ButterKnife looks the ids up in the
        // activity's window; binding earlier would not find the required views and would throw.
        ButterKnife.bind(this);
    }



    @Override
    protected void obtainData() {

    }

    @Override
    protected void initEvent() {
        // returnBtn is non-null only once setContentLayout has bound the views, so this hook
        // depends on running after it.
        returnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onRequestData(int requestCode, String... params) {

    }

    /**
     * The id list here and the case labels below must match. An id listed here with no case does
     * nothing after the login check, and a case whose id is missing here is never reached, because
     * no listener calls onClick for that view.
     */
    @OnClick({R.id.xiaoshuo, R.id.zuowen, R.id.shici, R.id.gequ, R.id.scdg, R.id.zjzy, R.id.znfy, R.id.cyjs, R.id.dyjh, R.id.youjian, R.id.baogao, R.id.wzrs, R.id.ggy, R.id.zcwa, R.id.bkbt, R.id.mscp, R.id.znqm, R.id.sjdt, R.id.xqs, R.id.xjt})
    public void onClick(View view) {
        // A null loginSmsBean is taken as logged out: the login screen opens and the tapped
        // feature is not remembered, so the user must tap again after logging in.
        if (App.loginSmsBean == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        // Ids map to seven target activities, and where several ids share a target, the int extra
        // "tittleType" is the only thing that differs. For example, a tap on cyjs starts
        // AiDaGangActivity with tittleType 8, while scdg starts the same activity with no extra,
        // leaving the receiver with whatever default it reads.
        switch (view.getId()) {
            case R.id.xiaoshuo:
                startActivity(new Intent(this, AiXiaoShuoActivity.class));
                break;
            case R.id.zuowen:
                // Same target as xiaoshuo; only the tittleType value 2 separates the two launches.
                Intent intent = new Intent(this, AiXiaoShuoActivity.class);
                intent.putExtra("tittleType", 2);
                startActivity(intent);
                break;
            case R.id.shici:
                startActivity(new Intent(this, AiSJActivity.class));
                break;
            case R.id.gequ:
                startActivity(new Intent(this, AiMusicActivity.class));
                break;
            case R.id.scdg:
                startActivity(new Intent(this, AiDaGangActivity.class));
                break;
            case R.id.zjzy:
                startActivity(new Intent(this, AiZyActivity.class));
                break;
            case R.id.znfy:
                startActivity(new Intent(this, AiFyActivity.class));
                break;
            case R.id.cyjs:
                Intent intent2 = new Intent(this, AiDaGangActivity.class);
                intent2.putExtra("tittleType", 8);
                startActivity(intent2);
                break;
            case R.id.dyjh:
                Intent intent3 = new Intent(this, AiDaGangActivity.class);
                intent3.putExtra("tittleType", 9);
                startActivity(intent3);
                break;
            case R.id.youjian:
                Intent intent4 = new Intent(this, AiDaGangActivity.class);
                intent4.putExtra("tittleType", 10);
                startActivity(intent4);
                break;
            case R.id.baogao:
                startActivity(new Intent(this, AiBaoGaoActivity.class));
                break;
            case R.id.wzrs:
                Intent intent6 = new Intent(this, AiDaGangActivity.class);
                intent6.putExtra("tittleType", 12);
                startActivity(intent6);
                break;
            // ggy, zcwa, bkbt and xjt all open AiAdsActivity and differ only by tittleType 13, 14,
            // 15 and 20.
            case R.id.ggy:
                Intent intent7 = new Intent(this, AiAdsActivity.class);
                intent7.putExtra("tittleType", 13);
                startActivity(intent7);
                break;
            case R.id.zcwa:
                Intent intent8 = new Intent(this, AiAdsActivity.class);
                intent8.putExtra("tittleType", 14);
                startActivity(intent8);
                break;
            case R.id.bkbt:
                Intent intent9 = new Intent(this, AiAdsActivity.class);
                intent9.putExtra("tittleType", 15);
                startActivity(intent9);
                break;
            case R.id.mscp:
                // mscp and sjdt both open AiDesActivity, with tittleType 16 and 18 respectively.
                Intent intent10 = new Intent(this, AiDesActivity.class);
                intent10.putExtra("tittleType", 16);
                startActivity(intent10);

                break;
            case R.id.znqm:
                startActivity(new Intent(this, AiQmActivity.class));
                break;
            case R.id.sjdt:
                Intent intent12 = new Intent(this, AiDesActivity.class);
                intent12.putExtra("tittleType", 18);
                startActivity(intent12);
                break;
            case R.id.xqs:
                Intent intent13 = new Intent(this, AiDaGangActivity.class);
                intent13.putExtra("tittleType", 19);
                startActivity(intent13);
                break;
            case R.id.xjt:
                Intent intent14 = new Intent(this, AiAdsActivity.class);
                intent14.putExtra("tittleType", 20);
                startActivity(intent14);
                break;
        }
    }
}
