#!/usr/bin/env python3
"""Stand-in for the Authorization service (which is not part of this build): mints the HS256 JWT
that the catalog's core reads (com.renvazo.core.util.AuthTokenUtil), to be sent raw in x-auth-token.

GET /token?userId=1&businessId=1&privileges=a,b&roles=ROLE_CATALOG_ADMIN&expiryMins=60 answers the
raw token. Every parameter is optional: userId and businessId default to 1, expiryMins to 60; without
a privileges parameter the token holds every catalog privilege, and without roles it holds
ROLE_CATALOG_ADMIN (an empty value gives an empty list).

Claims: {"sub": userId, "businessId": n, "privileges": [...], "roles": [...], "iat": s, "exp": s}.
Secret: env RENVAZO_AUTHORIZATION_SECRET, else application.yml's default. Port: env AUTH_STUB_PORT
(default 9100). Stdlib only.
"""
import base64
import hashlib
import hmac
import json
import os
import time
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlparse

SECRET = os.environ.get("RENVAZO_AUTHORIZATION_SECRET", "catalog-local-secret-change-me-0123456789abcdef")
PORT = int(os.environ.get("AUTH_STUB_PORT", "9100"))

ALL_PRIVILEGES = [
    "catalog/%s/%s" % (action, resource)
    for action in ("view", "create", "update", "delete")
    for resource in ("catalog", "collection", "attribute", "attributegroup", "model")
] + [
    "catalog/view/collectionattribute",
    "catalog/viewall/collection",
    "catalog/approve/catalog",
    "catalog/defaultproject/catalog",
]


def b64url(data):
    return base64.urlsafe_b64encode(data).rstrip(b"=").decode("ascii")


def mint(user_id, business_id, privileges, roles, expiry_mins=60):
    """Returns an HS256 JWT with the claim layout core expects."""
    now = int(time.time())
    header = {"alg": "HS256", "typ": "JWT"}
    claims = {"sub": str(user_id), "businessId": int(business_id), "privileges": privileges,
              "roles": roles, "iat": now, "exp": now + int(expiry_mins) * 60}
    signing_input = ".".join(b64url(json.dumps(part, separators=(",", ":")).encode("utf-8"))
                             for part in (header, claims))
    signature = hmac.new(SECRET.encode("utf-8"), signing_input.encode("ascii"), hashlib.sha256).digest()
    return signing_input + "." + b64url(signature)


def split_list(values, default):
    if values is None:
        return list(default)
    return [item for item in values[0].split(",") if item]


class Handler(BaseHTTPRequestHandler):

    def do_GET(self):
        url = urlparse(self.path)
        if url.path != "/token":
            self.send_error(404)
            return
        query = parse_qs(url.query, keep_blank_values=True)
        try:
            token = mint(query.get("userId", ["1"])[0], query.get("businessId", ["1"])[0],
                         split_list(query.get("privileges"), ALL_PRIVILEGES),
                         split_list(query.get("roles"), ["ROLE_CATALOG_ADMIN"]),
                         query.get("expiryMins", ["60"])[0])
        except ValueError as error:
            self.send_error(400, str(error))
            return
        body = token.encode("ascii")
        self.send_response(200)
        self.send_header("Content-Type", "text/plain")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    print("auth stub on port %d" % PORT, flush=True)
    HTTPServer(("", PORT), Handler).serve_forever()
