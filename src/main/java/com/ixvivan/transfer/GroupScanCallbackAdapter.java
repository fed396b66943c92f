/*
 * Converts Wi-Fi Direct scan results into the engine's callback form. Each DiscoveryDevice becomes
 * a NearbyGroup built from its name and address, and a scan failure becomes a text message
 * carrying the numeric reason.
 */
package com.ixvivan.transfer;

import p2p.DiscoveryDevice;
import app.p2p.NearbyGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts [WifiDirectManager.GroupScanCallback] to [TransferEngine.GroupScanCallback].
 */
public final class GroupScanCallbackAdapter implements WifiDirectManager.GroupScanCallback {
    public final TransferEngine.GroupScanCallback callback;

    public GroupScanCallbackAdapter(TransferEngine.GroupScanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDevicesUpdated(List<DiscoveryDevice> devices) {
        // Sized to the device count. An empty device list still reaches onGroupsFound, as an empty
        // list.
        List<NearbyGroup> nearbyGroups = new ArrayList<NearbyGroup>(devices.size());
        for (DiscoveryDevice device : devices) {
            NearbyGroup group = new NearbyGroup(device.deviceName, device.deviceAddress);
            nearbyGroups.add(group);
        }
        this.callback.onGroupsFound(nearbyGroups);
    }

    @Override
    public void onScanFailed(int reason) {
        this.callback.onScanFailed("P2P 扫描失败 (reason=" + reason + ")");
    }
}
