package com.tapsdk.payment.entities;

import java.util.List;

/**
 * 可用的支付渠道
 */
public class ChannelData {

    public final List<ChannelBean> channel;

    public ChannelData(List<ChannelBean> channel) {
        this.channel = channel;
    }

    public static class ChannelBean {

        /**
         * 渠道类型，如 ALI_APP_PAY
         */
        public final String type;
        /**
         * 显示的名称
         */
        public final String name;
        /**
         * 是否折叠（点击"更多"后才显示）
         */
        public final boolean folded;

        public ChannelBean(String type, String name, boolean folded) {
            this.type = type;
            this.name = name;
            this.folded = folded;
        }
    }
}
