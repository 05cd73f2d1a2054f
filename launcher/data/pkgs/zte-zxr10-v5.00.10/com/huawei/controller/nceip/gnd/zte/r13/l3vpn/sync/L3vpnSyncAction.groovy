// Stand-in for the L3VPN sync action of the gnd package for the ZTE ZXR10 v5.00.10 (032_r8600 looks it
// up): it takes up the configuration a sync from the element brought at the registered path. Here it names
// what it takes up (nodes, module, revision), logs that and records it under the transaction (system
// property postsync.<transaction id>).
def excute(msg) {
    def (path, module, revision, nodes) = (msg.regPath =~ /\((.+)\?revision=([^)]+)\)(\S+)/)[0]
    def outcome = "${getClass().simpleName} ${msg.feature}: ${nodes} of ${module} revision ${revision}"
    org.slf4j.LoggerFactory.getLogger(getClass()).info(outcome)
    System.setProperty("postsync." + msg.transId, outcome)
}
