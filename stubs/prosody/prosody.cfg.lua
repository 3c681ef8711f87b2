-- The app's XMPP server (smack.Constants' domain and its conference component) for tests and
-- the start command: Debian's prosody on loopback, anonymous logins over required TLS, rooms kept
-- in memory. Start from the project folder: prosody --config stubs/prosody/prosody.cfg.lua -F &
interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
s2s_ports = { }
component_ports = { }
http_ports = { }
https_ports = { }
modules_enabled = { "disco", "saslauth", "tls", "ping", "vcard_legacy" }
modules_disabled = { "s2s", "offline", "c2s_bidi" }
storage = "memory"
data_path = "stubs/prosody"
pidfile = "prosody.pid"
log = { info = "*console" }
run_as_root = true
certificates = "."
c2s_require_encryption = true
ssl = { key = "tls.pem", certificate = "tls.pem" }

VirtualHost "chat.server.example"
    authentication = "anonymous"

Component "conference.chat.server.example" "muc"
    muc_room_locking = false
    restrict_room_creation = false
    muc_room_default_persistent = true
