package com.tapsdk.payment.ui.app;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.tapsdk.payment.entities.ChannelData;

/**
 * 一个支付渠道的选项
 */
public class AppPayChannelItemView extends TextView {

    private String channel;

    public AppPayChannelItemView(Context context) {
        super(context);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setTextColor(Color.parseColor("#222222"));
    }

    public void updateViewFromChannelData(ChannelData.ChannelBean channelBean) {
        channel = channelBean.type;
        setText(channelBean.name);
        // 折叠的渠道点击"更多"后才显示
        setVisibility(channelBean.folded ? GONE : VISIBLE);
    }

    public String getChannel() {
        return channel;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setBackgroundColor(selected ? Color.parseColor("#3300D9C5") : Color.TRANSPARENT);
    }
}
