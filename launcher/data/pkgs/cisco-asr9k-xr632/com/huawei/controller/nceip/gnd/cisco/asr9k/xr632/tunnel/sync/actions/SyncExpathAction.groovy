// Stand-in for the explicit-path sync action of the gnd package for the Cisco ASR9K on IOS XR 6.3.2
// (026_xr632 looks it up): it takes up the configuration a sync from the element brought at the registered
// path. Here it names what it takes up (nodes, module, revision), logs that and records it under the
// transaction (system property postsync.<transaction id>).
def excute(msg) {
    def (path, module, revision, nodes) = (msg.regPath =~ /\((.+)\?revision=([^)]+)\)(\S+)/)[0]
    def outcome = "${getClass().simpleName} ${msg.feature}: ${nodes} of ${module} revision ${revision}"
    org.slf4j.LoggerFactory.getLogger(getClass()).info(outcome)
    System.setProperty("postsync." + msg.transId, outcome)
}
