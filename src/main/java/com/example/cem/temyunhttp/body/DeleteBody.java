package com.example.cem.temyunhttp.body;

import java.util.List;

/**
 * Body of /v1/data/history/delete_data: the readings of one device to delete. The list is kept
 * as passed in.
 */
public class DeleteBody {

    private String deviceId;
    private List<Long> dataIds;

    public DeleteBody() {
    }

    public DeleteBody(String deviceId, List<Long> dataIds) {
        this.deviceId = deviceId;
        this.dataIds = dataIds;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
