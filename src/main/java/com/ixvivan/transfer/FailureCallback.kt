package com.ixvivan.transfer

/** What [app.p2p.P2pConnector.connect] reports to when joining a group by name and passphrase. */
interface FailureCallback : WifiDirectManager.GroupConnectCallback
