/*
 * Wraps either a PushMessage or a ReceiveMessageBean; each constructor fills one and leaves the
 * other null until its setter is called, so readers must check which getter returns non-null.
 */
package com.vallator.dvr.bean;

import com.vallator.dvr.model.PushMessage;
import com.vallator.dvr.model.ReceiveMessageBean;

public class MessageHolder {

    private PushMessage push;

    private ReceiveMessageBean receive;

    public MessageHolder(ReceiveMessageBean receive) {
        this.receive = receive;
    }

    public void setPush(PushMessage push) {
        this.push = push;
    }

    public PushMessage getPush() {
        return push;
    }

    public ReceiveMessageBean getReceive() {
        return receive;
    }

    public MessageHolder(PushMessage push) {
        this.push = push;
    }

    public void setReceive(ReceiveMessageBean receive) {
        this.receive = receive;
    }
}
